// Part of the stand-in backend: the endpoints of the base area's jobs, computed from ShopState.
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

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
