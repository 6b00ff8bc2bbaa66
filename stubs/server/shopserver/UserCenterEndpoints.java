// Part of the stand-in backend: the user centre's endpoints (the "我的" tab), computed from ShopState:
// the account, member points, medals, entries, the user's orders and the catalog.
package shopserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class UserCenterEndpoints {
    private UserCenterEndpoints() {
    }

    static void register(ShopServer server) {
        ShopState state = server.state;
        server.on("/member/index/v5", request -> {
            Map<String, Object> index = new LinkedHashMap<>();
            index.put("nickName", state.account.nickName);
            index.put("headImg", state.account.face);
            index.put("levelName", state.vip.gradeName);
            index.put("points", state.memberPoints);
            index.put("links", state.centreLinks);
            return index;
        });
        // the three newest orders, each by its name
        server.on("/member/indexOrderInfo/v1", request -> {
            List<Object> rows = new ArrayList<>();
            List<ShopState.Order> orders;
            synchronized (state) {
                orders = new ArrayList<>(state.orders);
            }
            for (int i = orders.size() - 1; i >= 0 && rows.size() < 3; i--) {
                ShopState.Order order = OrderEndpoints.order(state, orders.get(i).orderId);
                rows.add(Map.of("orderId", order.orderId, "title", OrderEndpoints.title(state, order), "status", order.status));
            }
            return Map.of("indexOrderInfoList", rows);
        });
        // a code of the user's number that changes each minute
        server.on("/member/getUserTokenCode/v3", request -> Map.of("code", String.format(Locale.ROOT, "%s%06d",
                state.account.mobile.substring(Math.max(0, state.account.mobile.length() - 4)), System.currentTimeMillis() / 60000 % 1000000)));
        server.on("/user/getLimitBlackInfo/v1", request -> Map.of("notice", state.limitNotice));
        // products in stock that are not in the cart, at most four
        server.on("/member/recommend/v1", request -> {
            List<Integer> inCart = new ArrayList<>();
            synchronized (state) {
                for (ShopState.CartItem item : state.cart) inCart.add(item.ppid);
            }
            List<Object> rows = new ArrayList<>();
            for (ShopState.Product product : state.catalog) {
                if (product.stock <= 0 || inCart.contains(product.ppid) || rows.size() == 4) continue;
                rows.add(Map.of("name", product.name, "price", String.format(Locale.ROOT, "¥%.2f", product.price),
                        "link", "https://m.shop.example/product/" + product.ppid));
            }
            return Map.of("list", rows);
        });
    }
}
