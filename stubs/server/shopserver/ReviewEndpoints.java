// Part of the stand-in backend: the endpoints of the review area's jobs, computed from ShopState.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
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
        // reviews: list by kind, a thread, likes and replies
        for (JsonElement review : data.getAsJsonArray("reviews")) state.reviews.add(review.getAsJsonObject());
        server.on("/reviews/list/v1", r -> {
            List<JsonObject> list = new ArrayList<>();
            String type = r.param("type") == null ? "0" : r.param("type");
            synchronized (state) {
                for (JsonObject review : state.reviews) {
                    int stars = review.get("stars").getAsInt();
                    boolean kind = type.equals("1") ? review.getAsJsonArray("files").size() > 0
                            : type.equals("2") ? stars >= 4 : !type.equals("3") || stars <= 2;
                    if (!review.get("ppid").getAsString().equals(r.param("ppid")) || !kind) continue;
                    JsonObject row = review.deepCopy();
                    row.addProperty("replyCount", row.remove("replies").getAsJsonArray().size());
                    list.add(row);
                }
            }
            return list;
        });
        server.on("/reviews/replies/v1", r -> {
            synchronized (state) {
                JsonObject review = review(state, r.param("id"));
                boolean whole = review.get("id").getAsString().equals(r.param("replyId"));
                JsonObject root = (whole ? review : find(state, r.param("replyId"))[1]).deepCopy();
                JsonArray replies = new JsonArray();
                for (JsonElement reply : review.getAsJsonArray("replies")) {
                    if (whole || root.get("id").equals(reply.getAsJsonObject().get("parentId"))) replies.add(reply);
                }
                root.remove("replies");
                root.add("replyList", replies);
                root.addProperty("replyConut", replies.size());
                return root;
            }
        });
        server.on("/reviews/upVote/v1", r -> {
            synchronized (state) {
                JsonObject liked = find(state, r.param("id"))[1];
                liked.addProperty("praiseCount", liked.get("praiseCount").getAsInt() + 1);
                return "点赞成功";
            }
        });
        server.on("/reviews/reply/v1", r -> {
            String content = r.param("content");
            if (content == null || content.trim().isEmpty()) throw new ShopServer.ShopError(1, "请输入回复内容");
            synchronized (state) {
                JsonObject[] found = find(state, r.param("id"));
                JsonObject reply = new JsonObject();
                String id;
                do id = found[0].get("id").getAsString() + "-" + state.newId(); while (taken(state, id));
                reply.addProperty("id", id);
                reply.addProperty("userName", state.account.nickName);
                reply.addProperty("content", content.trim());
                reply.addProperty("time", LocalDate.now().toString());
                reply.addProperty("praiseCount", 0);
                if (found[1] != found[0]) {
                    reply.add("parentId", found[1].get("id"));
                    reply.add("fatherName", found[1].get("userName"));
                }
                found[0].getAsJsonArray("replies").add(reply);
                return reply;
            }
        });
        // show-play kiosk: its product, the demo's verification, its exits
        server.on("/showPlay/goodsInfo/v1", r -> {
            ShopState.Product product = product(state, r.param("ppid"));
            List<Map<String, Object>> promotions = new ArrayList<>();
            if (product.stock > 0) promotions.add(row("title", "现货", "description", "门店现货 " + product.stock + " 台，即买即提"));
            return row("name", product.name, "productType", "secondHand".equals(r.param("machineType")) ? "良品" : "",
                    "profile", row("title", product.brand + "官方授权"), "color", product.category,
                    "areaPrice", String.valueOf(product.price), "promotions", promotions, "waitTime", 60,
                    "broadcastSpeed", "3000", "link", "", "pictures", product.image.isEmpty() ? List.of(picture(0xF21C1C), picture(0x1C6CF2)) : List.of(product.image));
        });
        // setup (a demo machine's serial, typed at its store within 1 km) registers the device;
        // the kiosk's own verification (ppid, shopId) checks that registration
        server.on("/showPlay/verify/v1", r -> {
            String ppid = r.param("ppid");
            if (r.param("imei") != null) {
                JsonObject machine = null;
                for (JsonElement m : data.getAsJsonArray("showPlayMachines")) {
                    if (m.getAsJsonObject().get("serial").getAsString().equals(r.param("imei"))) machine = m.getAsJsonObject();
                }
                if (machine == null || !machine.get("shopId").getAsString().equals(r.param("shopId"))) throw new ShopServer.ShopError(1, "该串号不是本门店的演示机");
                if (!machine.get("type").getAsString().equals(r.param("type"))) throw new ShopServer.ShopError(1, "串号与所选机型不符");
                ShopState.Store store = state.stores.stream().filter(st -> st.id.equals(r.param("shopId"))).findFirst().orElseThrow();
                double dLat = Math.toRadians(Double.parseDouble(r.param("lat")) - store.latitude);
                double dLng = Math.toRadians(Double.parseDouble(r.param("lng")) - store.longitude) * Math.cos(Math.toRadians(store.latitude));
                if (6371 * Math.hypot(dLat, dLng) > 1) throw new ShopServer.ShopError(1, "请在门店内设置演示机");
                ppid = machine.get("ppid").getAsString();
                state.showPlayDemos.put(ppid + "@" + r.param("shopId"), r.param("deviceImei"));
            }
            if (!state.showPlayDemos.containsKey(ppid + "@" + r.param("shopId"))) throw new ShopServer.ShopError(1, "该演示机未登记，请重新设置");
            return row("goodsNb", ppid, "ppid", ppid, "newVersion", true);
        });
        server.on("/showPlay/exit/v1", r -> {
            state.showPlayExits.add(r.param("ppid") + "@" + r.param("shopId") + "@" + r.param("imei"));
            return "已退出演示";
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

    /** A plain picture of one colour, as a data address that the app's image loader reads. */
    static String picture(int rgb) throws ShopServer.ShopError {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 48 * 48; i++) image.setRGB(i % 48, i / 48, rgb);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", png);
        } catch (java.io.IOException e) {
            throw new ShopServer.ShopError(1, "图片生成失败");
        }
        return "data:image/png;base64," + java.util.Base64.getEncoder().encodeToString(png.toByteArray());
    }

    static JsonObject data() {
        try (Reader reader = new InputStreamReader(
                ReviewEndpoints.class.getResourceAsStream("/shopserver/review-data.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, JsonObject.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The detail's review floor: how many reviews a product has and the share with 4 stars or more. */
    static Map<String, Object> commentSummary(ShopState state, int ppid) {
        int count = 0, good = 0;
        synchronized (state) {
            for (JsonObject review : state.reviews) {
                if (review.get("ppid").getAsInt() != ppid) continue;
                count++;
                if (review.get("stars").getAsInt() >= 4) good++;
            }
        }
        return row("count", count, "goodRate", count == 0 ? null : Math.round(100.0 * good / count) + "%", "ppid", String.valueOf(ppid));
    }

    static JsonObject review(ShopState state, String id) throws ShopServer.ShopError {
        for (JsonObject review : state.reviews) {
            if (review.get("id").getAsString().equals(id)) return review;
        }
        throw new ShopServer.ShopError(1, "评价不存在");
    }

    /** Whether a review or reply has this id (a new reply's id must not be one of review-data.json's). */
    static boolean taken(ShopState state, String id) {
        try {
            find(state, id);
            return true;
        } catch (ShopServer.ShopError e) {
            return false;
        }
    }

    /** The review that holds the review or reply of this id, and that review or reply. */
    static JsonObject[] find(ShopState state, String id) throws ShopServer.ShopError {
        for (JsonObject review : state.reviews) {
            if (review.get("id").getAsString().equals(id)) return new JsonObject[]{review, review};
            for (JsonElement reply : review.getAsJsonArray("replies")) {
                if (reply.getAsJsonObject().get("id").getAsString().equals(id)) return new JsonObject[]{review, reply.getAsJsonObject()};
            }
        }
        throw new ShopServer.ShopError(1, "评价不存在");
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
