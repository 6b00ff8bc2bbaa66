// Part of the stand-in backend: the endpoints of the base area's jobs, computed from ShopState.
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BaseEndpoints {
    private BaseEndpoints() {
    }

    static void register(ShopServer server) {
        registerData(server);
    }

    /** Statistics, page configs, cart count, coupons, popups, gifts in store, upgrade (base-data). */
    private static void registerData(ShopServer server) {
        ShopState state = server.state;
        server.on("/web/api/statistics/report/v1", request -> addAll(state.statisticsEvents, request));
        server.on("/web/api/statistics/exposure/v1", request -> addAll(state.exposures, request));
        server.on("/web/api/app/upgrade/v1", request -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            if (state.latestVersionName == null || state.latestVersionName.equals(request.param("version"))) return answer;
            Map<String, Object> update = new LinkedHashMap<>();
            update.put("url", server.url() + "/web/api/app/apk/v1?version=" + state.latestVersionName);
            update.put("title", "发现新版本 V");
            update.put("versionName", state.latestVersionName);
            update.put("description", state.latestVersionNotes);
            update.put("confirm", "立即升级");
            update.put("cancel", "以后再说");
            update.put("isForced", state.latestVersionForced);
            answer.put("update", update);
            return answer;
        });
        // the package itself: the client saves whatever bytes come, so the answer's text stands in for it
        server.on("/web/api/app/apk/v1", request -> "apk " + request.param("version"));
    }

    /** Keeps each object of the JSON array body; answers how many were taken. */
    private static int addAll(List<JsonObject> into, ShopServer.Request request) throws ShopServer.ShopError {
        JsonElement body;
        try {
            body = JsonParser.parseString(request.body);
        } catch (RuntimeException e) {
            throw new ShopServer.ShopError(400, "bad report");
        }
        if (!body.isJsonArray()) throw new ShopServer.ShopError(400, "bad report");
        for (JsonElement item : body.getAsJsonArray()) into.add(item.getAsJsonObject());
        return body.getAsJsonArray().size();
    }
}
