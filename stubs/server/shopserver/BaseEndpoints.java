// Part of the stand-in backend: the endpoints of the base area's jobs, computed from ShopState.
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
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
        server.on("/web/api/pageContent/query/list/v1", request -> {
            List<Map<String, Object>> found = new ArrayList<>();
            synchronized (state.pageConfigs) {
                for (Map<String, Object> entry : state.pageConfigs) {
                    if (entry.get("moduleId").equals(request.param("moduleId")) && entry.get("pageId").equals(request.param("pageId"))) {
                        found.add(entry);
                    }
                }
            }
            return found;
        });
        server.on("/web/api/nc/products/getLogisticsInfo/v1", request -> {
            List<Map<String, Object>> labels = new ArrayList<>();
            for (String ppid : request.param("ppids").split(",")) {
                ShopState.Product product = ppid.matches("\\d+") ? state.product(Integer.parseInt(ppid)) : null;
                if (product == null || product.stock <= 0) continue;
                labels.add(Map.of("ppid", ppid, "hintTag", Map.of("text", product.stock > 5 ? "现货 次日达" : "仅剩" + product.stock + "件", "type", 18)));
            }
            return Map.of("timelinessLabels", labels);
        });
        server.on("/web/api/upload/token/v1", request -> {
            String token = "tk" + state.newId();
            state.uploadTokens.add(token);
            return Map.of("token", token, "uploadUrl", server.url() + "/web/api/upload/file/v1");
        });
        server.on("/web/api/upload/file/v1", request -> {
            if (!state.uploadTokens.contains(request.header("token"))) throw new ShopServer.ShopError(401, "上传凭证无效");
            String path = request.param("bucket") + "/" + request.param("name");
            state.uploads.put(path, request.body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return Map.of("url", server.url() + "/" + path);
        });
        server.on("/web/api/diy/basket/getBasketCount/v1", request -> Map.of("count", state.cartCount()));
        server.on("/web/api/store/getShopLocation/v1", request -> {
            ShopState.Store store = store(state, request.param("storeId"));
            if (store == null) throw new ShopServer.ShopError(1, "门店不存在");
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("storeId", store.id);
            answer.put("name", store.name);
            answer.put("address", store.address);
            answer.put("latitude", store.latitude);
            answer.put("longitude", store.longitude);
            return answer;
        });
        server.on("/web/api/popWindow/indexConfirm", request -> state.homeNotice);
        server.on("/web/api/popWindow/index", request -> state.homePopup);
        server.on("/web/api/popWindow/indexWaitEvaluation", request -> state.waitEvaluation);
        server.on("/web/api/newComer/homePageTips/v1", request -> state.newComerTips);
        server.on("/web/api/giftsInStore/getGiftsInStore/v1", request -> Map.of("title", "到店礼", "gifts", state.gifts));
        server.on("/web/api/giftsInStore/getInStoreCoupon/v1", request -> {
            if (store(state, request.param("inStoreId")) == null) throw new ShopServer.ShopError(1, "门店不存在");
            return Map.of("code", "MD" + request.param("inStoreId") + "-" + state.newId(), "name", "到店券", "price", 20);
        });
        server.on("/web/api/youhuima/getCoupons/v1", request -> {
            String newCode = request.param("newCode");
            if ("true".equals(request.param("addFlag")) && newCode != null && !newCode.isEmpty()) {
                ShopState.Coupon added = coupon(state, newCode);
                if (added == null) throw new ShopServer.ShopError(1, "优惠码无效");
                added.status = 1;
            }
            return coupons(state, request.param("selectCode"));
        });
        server.on("/web/api/youhuima/exchangeMemberCoupon/v1", request -> {
            ShopState.Coupon wanted = null;
            for (ShopState.Coupon c : state.coupons) {
                if (c.confId.equals(request.param("confId")) && c.status == 0) wanted = c;
            }
            if (wanted == null) throw new ShopServer.ShopError(1, "优惠券不存在");
            synchronized (state) {
                if (state.memberPoints < wanted.points) throw new ShopServer.ShopError(1, "积分不足");
                state.memberPoints -= wanted.points;
                wanted.status = 1;
                wanted.code = "JF" + state.newId();
            }
            return Map.of("couponMa", wanted.code);
        });
        server.on("/web/api/youhuima/selectCoupons/v1", request -> {
            String selected = request.param("selectedCode");
            for (String code : selected == null || selected.isEmpty() ? new String[0] : selected.split(",")) {
                ShopState.Coupon c = coupon(state, code);
                if (c == null || c.status != 1) throw new ShopServer.ShopError(1, "优惠券不可用");
            }
            return coupons(state, selected);
        });
    }

    private static ShopState.Store store(ShopState state, String id) {
        for (ShopState.Store store : state.stores) {
            if (store.id.equals(id)) return store;
        }
        return null;
    }

    private static ShopState.Coupon coupon(ShopState state, String code) {
        for (ShopState.Coupon c : state.coupons) {
            if (code.equals(c.code)) return c;
        }
        return null;
    }

    /** The coupons as the app's CouponBean: owned ones (marked when chosen), the ones to exchange, the discount. */
    private static Map<String, Object> coupons(ShopState state, String selected) {
        List<String> chosen = selected == null || selected.isEmpty() ? List.of() : List.of(selected.split(","));
        List<Map<String, Object>> all = new ArrayList<>();
        List<Map<String, Object>> exchange = new ArrayList<>();
        double discount = 0;
        for (ShopState.Coupon c : state.coupons) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("confId", c.confId);
            row.put("code", c.code);
            row.put("name", c.name);
            row.put("price", c.price);
            row.put("limit", c.limit);
            row.put("points", c.points);
            row.put("status", c.status);
            row.put("isEnable", c.status == 1);
            row.put("isUse", c.status == 1 && chosen.contains(c.code));
            if (c.status == 1 && chosen.contains(c.code)) discount += c.price;
            (c.status == 1 ? all : exchange).add(row);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("allList", all);
        answer.put("memberPointExchangeList", exchange);
        answer.put("selectedCode", selected == null ? "" : selected);
        answer.put("discount", discount);
        return answer;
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
