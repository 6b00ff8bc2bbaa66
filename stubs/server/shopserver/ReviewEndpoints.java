// Part of the stand-in backend: the endpoints of the review area's jobs, computed from ShopState.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ReviewEndpoints {
    private ReviewEndpoints() {
    }

    static void register(ShopServer server) {
        ShopState state = server.state;
        JsonObject data = data();
        // a brand's manufacturer repair points
        server.on("/products/brandRepairPoints/v1", r -> {
            List<JsonObject> records = new ArrayList<>();
            for (JsonElement point : data.getAsJsonArray("repairPoints")) {
                if (point.getAsJsonObject().get("brandId").getAsString().equals(r.param("brandId"))) records.add(point.getAsJsonObject());
            }
            if (records.isEmpty()) throw new ShopServer.ShopError(1, "该品牌暂无厂家维修点");
            return row("records", records);
        });
        // price trend: the recorded prices, then today's
        server.on("/products/priceTrend/v1", r -> {
            ShopState.Product product = product(state, r.param("ppid"));
            List<Map<String, Object>> trend = new ArrayList<>(state.priceHistory.getOrDefault(product.ppid, List.of()));
            trend.add(row("date", LocalDate.now().toString(), "price", product.price));
            return row("title", product.name, "priceTrends", trend);
        });
        // appointments: list, cancel one, reserve a cancelled product again
        server.on("/appointment/list/v1", r -> appointments(state));
        server.on("/appointment/cancel/v1", r -> {
            synchronized (state) {
                String id = r.param("id");
                int index = id != null && id.matches("\\d+") ? Integer.parseInt(id) : -1;
                if (index < 0 || index >= state.submissions.size() || !state.submissions.get(index).kind.equals("appointment")) {
                    throw new ShopServer.ShopError(1, "预约不存在或已取消");
                }
                state.submissions.get(index).kind = CANCELLED;
            }
            return "已取消预约";
        });
        server.on("/appointment/make/v1", r -> {
            ShopState.Product product = product(state, r.param("ppid"));
            synchronized (state) {
                for (ShopState.Submission s : state.submissions) {
                    if (s.ppid == product.ppid && s.kind.equals("appointment")) throw new ShopServer.ShopError(1, "您已预约该商品");
                }
                for (ShopState.Submission s : state.submissions) {
                    if (s.ppid == product.ppid && s.kind.equals(CANCELLED)) {
                        s.kind = "appointment";
                        return "您已成功预约 " + product.name;
                    }
                }
            }
            throw new ShopServer.ShopError(1, "请先填写预约信息");
        });
    }

    static JsonObject data() {
        try (Reader reader = new InputStreamReader(
                ReviewEndpoints.class.getResourceAsStream("/shopserver/review-data.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, JsonObject.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user's appointments: the cart area's reservations (kind "appointment"), cancelled ones kept. */
    static List<Map<String, Object>> appointments(ShopState state) {
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (state) {
            for (int i = 0; i < state.submissions.size(); i++) {
                ShopState.Submission s = state.submissions.get(i);
                if (!s.kind.startsWith("appointment")) continue;
                ShopState.Product product = state.product(s.ppid);
                list.add(row("id", String.valueOf(i), "ppid", s.ppid, "name", product.name, "img", product.image,
                        "price", String.valueOf(product.price), "status", s.kind.equals(CANCELLED) ? 1 : 0,
                        "arrived", product.stock > 0));
            }
        }
        return list;
    }

    static final String CANCELLED = "appointmentCancelled";

    static ShopState.Product product(ShopState state, String ppid) throws ShopServer.ShopError {
        ShopState.Product product = ppid == null || !ppid.matches("\\d+") ? null : state.product(Integer.parseInt(ppid));
        if (product == null) throw new ShopServer.ShopError(1, "商品不存在");
        return product;
    }

    /** A map of the given key, value pairs in order. */
    static Map<String, Object> row(Object... pairs) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) row.put((String) pairs[i], pairs[i + 1]);
        return row;
    }
}
