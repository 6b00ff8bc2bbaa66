// Part of the stand-in backend: the endpoints of the chat area's jobs, computed from ShopState. Besides
// the customer-service configs, the queue and the ratings, it is the far end of the IM stand-in
// (stubs/java/com/torvinor/bauhinia/client/IMClient): it keeps the chat's messages and answers the
// user as the AI bot, or as the agent once one has taken the chat.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Registers handlers on the given ShopServer for the chat area's paths and answers them from the
 * shared ShopState, taking its lock whenever chat fields are read or changed. Chats are kept as
 * JsonObjects in state.chatMessages. The app's sent messages are marked delivered at once. Server
 * replies stay unmarked until a receive, send or history call returns them and marks them. A
 * message asking for 人工客服 either starts the wait queue or brings in an agent at once. moveQueue
 * then shortens the wait by the time that has passed, one person per chatQueueStepMs, and an agent
 * joins when none are left ahead. Bot replies carry a resolved_id that the evaluate handler later
 * rates by setting resolve_state. Only the user's own messages can be recalled, and only within
 * RECALL_LIMIT_MS of their timestamp.
 */
final class ChatEndpoints {
    private static final String IM = "/imservice/api";
    private static final long RECALL_LIMIT_MS = 2 * 60 * 1000;
    /** Orders' types by their type code (1, 2, 3) and the names the order card shows. */
    private static final String[] ORDER_TYPES = {"normal", "repair", "secondHand"};
    private static final String[] ORDER_TYPE_NAMES = {"普通订单", "维修订单", "二手订单"};

    private ChatEndpoints() {
    }

    static void register(ShopServer server) {
        ShopState state = server.state;
        server.on(IM + "/kefu/newIM/customerUrgency/v1", request -> {
            Map<String, Object> urgency = new LinkedHashMap<>();
            boolean urgent = !state.chatHotline.isEmpty();
            urgency.put("tip", urgent ? "当前咨询人数较多，您可拨打客服热线 " + state.chatHotline : "");
            urgency.put("phone", state.chatHotline);
            return urgency;
        });
        ShopServer.Endpoint welcome = request -> welcome(state);
        server.on(IM + "/imHomeConfig/getClientConfig/v4", welcome);
        server.on(IM + "/imHomeConfig/getClientConfig/v1", welcome);
        server.on("/web/api/im/getProductInfo/v2", request -> {
            List<Map<String, Object>> products = new ArrayList<>();
            for (String ppid : String.valueOf(request.header("ppids")).split(",")) {
                ShopState.Product product = ppid.matches("\\d+") ? state.product(Integer.parseInt(ppid)) : null;
                if (product == null) continue;
                Map<String, Object> card = new LinkedHashMap<>();
                card.put("uqId", String.valueOf(product.ppid));
                card.put("name", product.name);
                card.put("price", String.valueOf(product.price));
                card.put("imagePath", product.image);
                products.add(card);
            }
            if (products.isEmpty()) throw new ShopServer.ShopError(1, "商品不存在");
            return products;
        });
        server.on("/cloudapi_nc/orderservice/InApi/webOrder/getOrderByTypeAndUserId/v2", request -> {
            List<Map<String, Object>> cards = new ArrayList<>();
            for (JsonElement query : JsonParser.parseString(request.body).getAsJsonArray()) {
                List<String> ids = List.of(query.getAsJsonObject().get("ids").getAsString().split(","));
                String type = query.getAsJsonObject().get("type").getAsString();
                synchronized (state) {
                    for (ShopState.Order order : state.orders) {
                        int code = Math.max(List.of(ORDER_TYPES).indexOf(order.type), 0) + 1;
                        if (!ids.contains(order.orderId) || !type.isEmpty() && !type.equals(String.valueOf(code))) continue;
                        cards.add(orderCard(state, order, code));
                    }
                }
            }
            return Map.of("list", cards);
        });
        server.on(IM + "/imHomeConfig/saveClickRecord/v1", request -> report(state, "click:" + request.header("messageScene")));
        server.on(IM + "/entrance/upload/v1", request ->
                report(state, "entrance:" + request.header("fromType") + ":" + request.header("fromId")));
        server.on(IM + "/imDialogueRecord/getWaitingNumber/v2", request -> queue(state));
        server.on(IM + "/imDialogueRecord/giveUpWaiting/v1", request -> {
            synchronized (state) {
                if (!"waiting".equals(state.chatQueueState)) throw new ShopServer.ShopError(1, "您当前未在排队");
                state.chatQueueState = "none";
            }
            return null;
        });
        server.on(IM + "/imDialogueRecord/closeService/v1", request -> {
            synchronized (state) {
                if (!"service".equals(state.chatQueueState)) throw new ShopServer.ShopError(1, "当前没有客服为您服务");
                state.chatQueueState = "none";
                JsonObject ended = reply(null, null, null);
                ended.addProperty("description", "本次服务已结束，感谢您的咨询");
                state.chatMessages.add(ended);
            }
            return null;
        });
        server.on(IM + "/im/receive", request -> {
            synchronized (state) {
                moveQueue(state);
                return Map.of("messages", undelivered(state), "queue", state.chatQueueState + ":" + state.chatQueueAhead);
            }
        });
        server.on(IM + "/imAutoReplyConfig/evaluateAutoConfig/v1", request -> {
            String resolvedId = request.param("resolvedId");
            String status = request.param("status");
            synchronized (state) {
                JsonObject answer = null;
                for (JsonObject message : state.chatMessages) {
                    JsonObject extras = message.getAsJsonObject("extras");
                    if (extras != null && extras.has("resolved_id") && extras.get("resolved_id").getAsString().equals(resolvedId)) {
                        answer = extras;
                    }
                }
                if (answer == null) throw new ShopServer.ShopError(1, "回答不存在");
                answer.addProperty("resolve_state", "1".equals(status) ? 1 : 2);
            }
            return report(state, "evaluate:" + resolvedId + ":" + status + ":" + request.param("groupId"));
        });
        server.on(IM + "/im/send", request -> send(state, JsonParser.parseString(request.body).getAsJsonObject()));
        server.on(IM + "/im/recall", request -> {
            String uuid = JsonParser.parseString(request.body).getAsJsonObject().get("uuid").getAsString();
            synchronized (state) {
                for (JsonObject message : state.chatMessages) {
                    if (!message.get("uuid").getAsString().equals(uuid) || !message.get("outgoing").getAsBoolean()) continue;
                    if (System.currentTimeMillis() - message.get("timestamp").getAsLong() > RECALL_LIMIT_MS) {
                        throw new ShopServer.ShopError(1, "消息已发出超过2分钟，无法撤回");
                    }
                    message.addProperty("recalled", true);
                    return null;
                }
            }
            throw new ShopServer.ShopError(1, "消息不存在");
        });
        server.on(IM + "/im/history", request -> {
            long cid = JsonParser.parseString(request.body).getAsJsonObject().get("cid").getAsLong();
            JsonArray messages = new JsonArray();
            synchronized (state) {
                for (JsonObject message : state.chatMessages) {
                    if (message.get("cid").getAsLong() != cid) continue;
                    message.addProperty("delivered", true);
                    messages.add(message);
                }
            }
            return messages;
        });
        server.on(IM + "/im/conversations", request -> {
            List<Map<String, Object>> conversations = new ArrayList<>();
            synchronized (state) {
                if (!state.chatMessages.isEmpty()) {
                    JsonObject last = state.chatMessages.get(state.chatMessages.size() - 1);
                    Map<String, Object> conversation = new LinkedHashMap<>();
                    conversation.put("cid", last.get("cid").getAsLong());
                    conversation.put("type", 3);
                    conversation.put("name", "在线客服");
                    conversation.put("lastMsgContent", last.has("text") && !last.get("text").isJsonNull() ? last.get("text").getAsString() : "");
                    conversation.put("lastMsgTime", last.get("timestamp").getAsLong());
                    conversations.add(conversation);
                }
            }
            return conversations;
        });
        server.on(IM + "/im/userInfo", request -> {
            String username = request.param("username");
            if (username != null && !username.isEmpty() && !username.equals(state.chatUserId)) {
                throw new ShopServer.ShopError(1, "用户不存在");
            }
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("username", state.chatUserId);
            user.put("nickname", state.chatUserName);
            return user;
        });
    }

    private static Object report(ShopState state, String line) {
        synchronized (state) {
            state.chatReports.add(line);
        }
        return null;
    }

    /** An order's card in the chat: its first product's name and image, its type and its total. */
    private static Map<String, Object> orderCard(ShopState state, ShopState.Order order, int code) {
        ShopState.Product first = order.items.isEmpty() ? null : state.product(order.items.get(0).ppid);
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("id", Long.parseLong(order.orderId));
        card.put("imagePath", first == null ? "" : first.image);
        card.put("name", OrderEndpoints.title(state, order));
        card.put("oderName", Map.of("type", order.type, "name", ORDER_TYPE_NAMES[code - 1]));
        card.put("price", order.total);
        card.put("link", "https://m.shop.example/order/detail?orderId=" + order.orderId);
        return card;
    }

    private static Object welcome(ShopState state) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("welcomeTip", "您好，" + state.chatUserName + "，欢迎来到在线客服");
        info.put("questions", menus("人工客服", "查询物流", "退换货政策"));
        info.put("functionConfigs", menus("订单查询", "售后服务"));
        Map<String, Object> guess = new LinkedHashMap<>();
        guess.put("categoryName", "猜你想问");
        guess.put("questionItems", menus("怎么开发票", "多久发货"));
        info.put("subGuessLike", List.of(guess));
        info.put("isJoinedKefu", "service".equals(state.chatQueueState));
        info.put("customerUrgency", !state.chatHotline.isEmpty());
        return info;
    }

    private static List<Map<String, String>> menus(String... texts) {
        List<Map<String, String>> menus = new ArrayList<>();
        for (String text : texts) menus.add(Map.of("text", text));
        return menus;
    }

    /**
     * While the user waits, one of those ahead leaves every chatQueueStepMs, by the time that has passed
     * whether the app calls or not; at the front an agent joins.
     */
    private static void moveQueue(ShopState state) {
        if (!"waiting".equals(state.chatQueueState)) return;
        long left = Math.min((System.currentTimeMillis() - state.chatQueueMovedAt) / state.chatQueueStepMs, state.chatQueueAhead);
        if (left > 0) {
            state.chatQueueAhead -= (int) left;
            state.chatQueueMovedAt += left * state.chatQueueStepMs;
        }
        if (state.chatQueueAhead <= 0) agentJoins(state);
    }

    /** The queue bar's tips. */
    private static Object queue(ShopState state) {
        synchronized (state) {
            Map<String, Object> data = new LinkedHashMap<>();
            moveQueue(state);
            if ("waiting".equals(state.chatQueueState)) {
                data.put("tips", List.of(tip("#333333", "排队中，您前面还有 "), tip("#F21C1C", String.valueOf(state.chatQueueAhead)),
                        tip("#333333", " 人")));
            } else if ("service".equals(state.chatQueueState)) {
                data.put("tips", List.of(tip("#1F6FE5", "人工客服已接入，正在为您服务")));
            }
            data.put("onService", "service".equals(state.chatQueueState));
            return data;
        }
    }

    private static Map<String, String> tip(String color, String text) {
        return Map.of("color", color, "text", text);
    }

    /** Stores the user's message and answers it; returns every server message not yet delivered. */
    private static Object send(ShopState state, JsonObject message) {
        synchronized (state) {
            message.addProperty("outgoing", true);
            message.addProperty("sender", state.chatUserId);
            message.addProperty("delivered", true);
            state.chatMessages.add(message);
            String text = message.has("text") && !message.get("text").isJsonNull() ? message.get("text").getAsString() : "";
            JsonObject extras = message.getAsJsonObject("extras");
            String type = extras != null && extras.has("type") ? extras.get("type").getAsString() : "text";
            if (type.equals("notice")) {
                // a notice to the agents (e.g. still waiting in the queue): no answer
            } else if (text.contains("人工客服") && !"service".equals(state.chatQueueState)) {
                if (state.chatQueueAhead > 0) {
                    state.chatQueueState = "waiting";
                    state.chatQueueMovedAt = System.currentTimeMillis();
                    JsonObject notice = new JsonObject();
                    notice.addProperty("type", "notice");
                    notice.addProperty("content", "当前咨询人数较多，您前面还有 " + state.chatQueueAhead + " 人，请耐心等待");
                    notice.addProperty("need_popup", true);
                    state.chatMessages.add(reply(message, null, notice));
                } else {
                    agentJoins(state);
                }
            } else if ("service".equals(state.chatQueueState)) {
                state.chatMessages.add(reply(message, "收到，客服正在为您处理，请稍候", null));
            } else {
                String answer = text.contains("物流") ? "您可以在「我的订单」中查看物流进度。"
                        : type.equals("text") ? "关于「" + text + "」，您可以查看帮助中心，或回复“人工客服”联系客服。"
                        : "已收到您发送的信息，请问有什么可以帮您？";
                JsonObject bot = new JsonObject();
                bot.addProperty("type", "bot");
                bot.addProperty("answer", answer);
                bot.addProperty("resolved_id", "r" + state.newId());
                state.chatMessages.add(reply(message, answer, bot));
            }
            return undelivered(state);
        }
    }

    /** The server's messages not yet delivered to the app, now marked delivered. */
    private static List<JsonObject> undelivered(ShopState state) {
        List<JsonObject> undelivered = new ArrayList<>();
        for (JsonObject stored : state.chatMessages) {
            if (stored.has("delivered")) continue;
            stored.addProperty("delivered", true);
            undelivered.add(stored);
        }
        return undelivered;
    }

    /** An agent takes the chat: a system notification, then the agent's first line, which mentions the user. */
    private static void agentJoins(ShopState state) {
        state.chatQueueState = "service";
        JsonObject notification = reply(null, null, null);
        notification.addProperty("description", "客服小王已接入，正在为您服务");
        state.chatMessages.add(notification);
        state.chatMessages.add(agentGreeting(state));
    }

    private static JsonObject agentGreeting(ShopState state) {
        String greeting = "@" + state.chatUserName + " 您好，人工客服小王为您服务";
        JsonObject extras = new JsonObject();
        extras.addProperty("type", "text");
        extras.addProperty("content", greeting);
        JsonArray at = new JsonArray();
        at.add(state.chatUserId);
        extras.add("atUserId", at);
        return reply(null, greeting, extras);
    }

    private static JsonObject reply(JsonObject to, String text, JsonObject extras) {
        JsonObject reply = new JsonObject();
        reply.addProperty("uuid", UUID.randomUUID().toString());
        reply.addProperty("cid", to == null ? 1 : to.get("cid").getAsLong());
        reply.addProperty("sender", "kefu");
        reply.addProperty("timestamp", System.currentTimeMillis());
        reply.addProperty("outgoing", false);
        if (text != null) reply.addProperty("text", text);
        if (extras != null) reply.add("extras", extras);
        return reply;
    }
}
