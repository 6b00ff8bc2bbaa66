// Part of the stand-in backend: the endpoints of the order area's jobs, computed from ShopState.
// The orders (ShopState.orders) are shared with the confirm-order area, which adds the ones it submits.
package shopserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class OrderEndpoints {
    static final String[] STATES = {"待付款", "待发货", "待收货", "已完成", "已取消"};
    static final double EXPRESS_FEE = 10;
    static final int STAFF_PAGE = 10;

    private OrderEndpoints() {
    }

    static void register(ShopServer server) {
        ShopState state = server.state;
        seed(state);
        server.on("/order/list/v1", request -> {
            List<Object> rows = new ArrayList<>();
            synchronized (state) {
                for (ShopState.Order order : state.orders) rows.add(row(state, order));
            }
            return Map.of("list", rows);
        });
        server.on("/order/detail/v1", request -> detail(state, order(state, request.param("orderId"))));
        server.on("/order/dynamics/v1", request -> {
            List<Object> logs = new ArrayList<>();
            for (String[] log : order(state, request.param("orderId")).logs) logs.add(Map.of("message", log[0], "dateTime", log[1]));
            return Map.of("dynamicsNodes", logs.isEmpty() ? List.of() : List.of(Map.of("title", "物流动态", "logs", logs)));
        });
        server.on("/order/cancel/v1", request -> {
            ShopState.Order order = order(state, request.param("orderId"));
            if (state(order) != 0) throw new ShopServer.ShopError(1, "订单已付款，不能取消");
            order.status = STATES[4];
            return "订单已取消";
        });
        server.on("/order/confirm_receipt/v1", request -> {
            ShopState.Order order = order(state, request.param("orderId"));
            if (state(order) != 2) throw new ShopServer.ShopError(1, "订单还未发货");
            order.status = STATES[3];
            return "已确认收货";
        });
        server.on("/order/pay/v1", request -> {
            ShopState.Order order = order(state, request.param("orderId"));
            double due = unpaid(order);
            if (state(order) == 4) throw new ShopServer.ShopError(1, "订单已取消");
            if (due <= 0) throw new ShopServer.ShopError(1, "订单无需支付");
            order.paid += due;
            if (state(order) == 0) order.status = STATES[1];
            return "支付成功";
        });
        server.on("/order/getSubRealName/v1", request -> {
            ShopState.Order order = order(state, request.headers.containsKey("orderId")
                    ? request.headers.get("orderId").get(0) : request.param("orderId"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", order.orderId);
            data.put("realName", value(order.invoiceName));
            data.put("idCard", order.idCard);
            data.put("phone", order.realPhone);
            data.put("email", order.email);
            return data;
        });
        server.on("/order/saveSubRealName/v1", request -> {
            ShopState.Order order = order(state, request.param("orderId"));
            String name = request.param("invoiceTitle");
            String idCard = request.param("invoiceIdCard");
            if (name == null || name.trim().isEmpty()) throw new ShopServer.ShopError(1, "请填写真实姓名");
            if (idCard == null || !idCard.matches("\\d{17}[\\dXx]")) throw new ShopServer.ShopError(1, "身份证号格式不正确");
            order.invoiceName = name.trim();
            order.idCard = idCard;
            order.realPhone = value(request.param("invoiceContactMobile"));
            order.email = value(request.param("invoiceReceivedEmail"));
            return "保存成功";
        });
        server.on("/order/changeDistribution/v1", request -> {
            ShopState.Order order = order(state, request.param("orderId"));
            int distribution = Integer.parseInt(value(request.param("distribution")));
            if (state(order) >= 2) throw new ShopServer.ShopError(1, "订单已发货，不能修改配送方式");
            if (distribution != 1 && distribution != 4) throw new ShopServer.ShopError(1, "不支持的配送方式");
            // delivery goes to the default address, as the confirm page's does, and is refused as its submit is without one
            ShopState.Address address = null;
            for (ShopState.Address each : state.addresses) if (each.isDefault) address = each;
            if (distribution == 4 && address == null) throw new ShopServer.ShopError(1, "请选择收货地址");
            // the freight by the confirm page's rule for the order's goods
            double freight = ConfirmEndpoints.freight(ConfirmEndpoints.total(state, order.items), distribution, false);
            order.total += freight - order.freight;
            order.freight = freight;
            order.distribution = String.valueOf(distribution);
            if (distribution == 4) {
                // delivery goes to the address's consignee and is paid online (paying at the store is pickup's)
                order.address = addressOf(address);
                order.consignee = address.name;
                order.phone = address.phone;
                order.pay = 1;
            } else if (value(order.store).isEmpty() && !state.stores.isEmpty()) order.store = state.stores.get(0).name;
            double due = Math.min(unpaid(order), freight);
            return due > 0 ? String.format(Locale.ROOT, "配送方式已修改，需补付运费¥%.2f", due) : "";
        });
        server.on("/order/staffRank/v1", request -> rank(state, request));
        server.on("/order/staffRewards/v1", request -> {
            List<Object> rows = new ArrayList<>();
            for (Object[] reward : staff(state, Integer.parseInt(value(request.param("ch999Id")))).rewards) {
                rows.add(Map.of("userName", reward[0], "rewardTime", reward[1], "rewardAmount", reward[2], "rewardType", reward[3]));
            }
            return rows;
        });
    }

    /** The orders and staff the shop starts with: one unpaid order, one on its way, one paid for pickup. */
    static void seed(ShopState state) {
        String[] names = {"张伟", "李娜", "王芳", "刘洋", "陈杰", "杨静", "赵磊", "黄敏"};
        for (int i = 0; i < 24; i++) {
            ShopState.Staff staff = new ShopState.Staff();
            staff.ch999Id = 1000 + i;
            staff.job = 1;
            staff.jobName = "销售顾问";
            staff.name = names[i % names.length] + (i / names.length == 0 ? "" : String.valueOf(i / names.length));
            staff.store = state.stores.get(i % state.stores.size()).name;
            staff.area = i % 2 == 0 ? "昆明一区" : "昆明二区";
            staff.points = 5000 - i * 150;
            staff.score = 5 - (i % 4) * 0.5f;
            state.staff.add(staff);
        }
        state.staff.get(4).rewards.add(new Object[]{"小明", "2026-12-01 10:20", 50, 1});
        state.staff.get(4).rewards.add(new Object[]{"小红", "2026-12-03 16:05", 5, 2});
        String address = state.addresses.isEmpty() ? "" : addressOf(state.addresses.get(0));
        String store = state.stores.isEmpty() ? "" : state.stores.get(0).name;
        ShopState.Order unpaid = order(state, 20261001, 0, "1", store, 1, 2, 3, 4);
        ShopState.Order shipped = order(state, 20261002, 2, "4", address, 5);
        shipped.freight = EXPRESS_FEE;
        shipped.total += EXPRESS_FEE;
        shipped.paid = shipped.total;
        shipped.logs.add(new String[]{"快递员正在派送，联系电话 13900001111", "2026-12-16 09:30"});
        shipped.logs.add(new String[]{"包裹已到达昆明转运中心", "2026-12-15 20:10"});
        shipped.logs.add(new String[]{"商家已发货", "2026-12-15 11:00"});
        shipped.staff.add(1004);
        shipped.staff.add(1007);
        ShopState.Order toShip = order(state, 20261003, 1, "1", store, 0);
        toShip.paid = toShip.total;
    }

    private static ShopState.Order order(ShopState state, long id, int orderState, String distribution, String place, int... lines) {
        ShopState.Order order = new ShopState.Order();
        order.orderId = String.valueOf(id);
        order.status = STATES[orderState];
        order.subDate = "2026-12-1" + (id % 10) + " 10:00";
        order.consignee = state.account.nickName;
        order.phone = state.account.mobile;
        order.distribution = distribution;
        if ("4".equals(distribution)) order.address = place;
        else order.store = place;
        for (int index : lines) {
            ShopState.CartItem item = new ShopState.CartItem();
            item.ppid = state.catalog.get(index).ppid;
            item.count = 1;
            order.items.add(item);
        }
        order.total = goods(state, order);
        state.orders.add(order);
        return order;
    }

    static String addressOf(ShopState.Address address) {
        return address.cityName + address.streetName + address.address;
    }

    static ShopState.Order order(ShopState state, String id) throws ShopServer.ShopError {
        synchronized (state) {
            for (ShopState.Order order : state.orders) {
                if (order.orderId.equals(id)) {
                    expire(order);
                    return order;
                }
            }
        }
        throw new ShopServer.ShopError(1, "订单不存在");
    }

    /** An order's name: its first product's, with the count of its products when it holds more. */
    static String title(ShopState state, ShopState.Order order) {
        ShopState.Product first = order.items.isEmpty() ? null : state.product(order.items.get(0).ppid);
        return first == null ? "" : first.name + (order.items.size() > 1 ? " 等" + order.items.size() + "件" : "");
    }

    /** An unpaid order past its deadline is cancelled. */
    private static void expire(ShopState.Order order) {
        if (state(order) == 0 && order.payDeadline > 0 && order.payDeadline <= System.currentTimeMillis()) order.status = STATES[4];
    }

    /** The index of the order's status in STATES. */
    static int state(ShopState.Order order) {
        int index = java.util.Arrays.asList(STATES).indexOf(order.status);
        return Math.max(index, 0);
    }

    /** The goods' price at the catalog's prices. */
    static double goods(ShopState state, ShopState.Order order) {
        double total = 0;
        for (ShopState.CartItem item : order.items) {
            ShopState.Product product = state.product(item.ppid);
            if (product != null) total += product.price * item.count;
        }
        return total;
    }

    static double unpaid(ShopState.Order order) {
        return state(order) == 4 ? 0 : Math.max(0, order.total - order.paid);
    }

    private static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    private static List<Map<String, Object>> buttons(ShopState.Order order) {
        List<Map<String, Object>> buttons = new ArrayList<>();
        int state = state(order);
        if (state == 0) buttons.add(button("取消订单", "cancel", "#666666"));
        if (state <= 2) buttons.add(button("实名信息", "real_name", "#666666"));
        if (state <= 1) buttons.add(button("修改配送", "change_distribution", "#666666"));
        if (state == 2) buttons.add(button("确认收货", "confirm_receipt", "#F21C1C"));
        if (state == 0) buttons.add(button("去支付", "pay", "#F21C1C"));
        return buttons;
    }

    private static Map<String, Object> button(String text, String action, String color) {
        return Map.of("text", text, "action", action, "fontColor", color);
    }

    private static List<Map<String, Object>> products(ShopState state, ShopState.Order order) {
        List<Map<String, Object>> products = new ArrayList<>();
        for (ShopState.CartItem line : order.items) {
            ShopState.Product product = state.product(line.ppid);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("ppid", line.ppid);
            row.put("name", product == null ? "" : product.name);
            row.put("image", product == null ? "" : product.image);
            row.put("specifications", product == null ? "" : product.brand);
            row.put("price", money(product == null ? 0 : product.price));
            row.put("count", line.count);
            row.put("mkcInfoNew", stock(order, line));
            products.add(row);
        }
        return products;
    }

    /** A product's stock nodes: ordered, in stock, shipped, received, as far as the order has come. */
    private static Map<String, Object> stock(ShopState.Order order, ShopState.CartItem line) {
        String[] titles = {"已下单", "已备货", "已出库", "已签收"};
        int reached = state(order) == 4 ? 0 : Math.min(state(order), 3);
        List<Object> nodes = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            nodes.add(Map.of("title", titles[i], "time", i <= reached ? order.subDate : "", "finished", i <= reached));
        }
        return Map.of("singlePro", line.count == 1, "status", titles[reached], "mkcNodes", nodes);
    }

    private static List<Map<String, Object>> staffOf(ShopState state, ShopState.Order order) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int id : order.staff) {
            ShopState.Staff staff = staff(state, id);
            if (staff == null) continue;
            rows.add(Map.of("ch999Id", staff.ch999Id, "job", staff.job, "jobName", staff.jobName, "staffName", staff.name,
                    "score", staff.score, "areaName", staff.store));
        }
        return rows;
    }

    private static Map<String, Object> row(ShopState state, ShopState.Order order) {
        expire(order);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", Long.parseLong(order.orderId));
        row.put("status", Map.of("text", order.status, "fontColor", state(order) == 4 ? "#999999" : "#F21C1C"));
        long left = (order.payDeadline - System.currentTimeMillis()) / 1000;
        if (state(order) == 0 && order.payDeadline > 0 && left > 0) {
            row.put("orderTimeOut", Map.of("timeout", left, "tip1", "剩余支付时间", "tip2", ""));
        }
        row.put("business", order.type);
        int count = 0;
        for (ShopState.CartItem line : order.items) count += line.count;
        row.put("productCount", count);
        row.put("payText", state(order) == 0 ? "需付款" : "实付款");
        row.put("pay", "¥" + money(state(order) == 0 ? unpaid(order) : order.paid));
        row.put("products", products(state, order));
        row.put("buttons", buttons(order));
        row.put("subDate", order.subDate);
        row.put("serviceStaffs", staffOf(state, order));
        return row;
    }

    private static Map<String, Object> detail(ShopState state, ShopState.Order order) {
        Map<String, Object> detail = new LinkedHashMap<>();
        boolean delivery = "4".equals(order.distribution);
        detail.put("id", Long.parseLong(order.orderId));
        detail.put("type", order.type);
        detail.put("statusText", order.status);
        detail.put("subDate", order.subDate);
        detail.put("distributionType", delivery ? "快递配送" : "到店自取");
        detail.put("payType", order.pay == 2 ? "到店付款" : "在线支付");
        detail.put("consignee", order.consignee);
        detail.put("phone", order.phone);
        detail.put("address", value(delivery ? order.address : order.store));
        detail.put("totalPrice", money(ConfirmEndpoints.total(state, order.items)));
        detail.put("expressFee", money(order.freight));
        detail.put("economize", money(order.offer));
        detail.put("economizeLabel", CartEndpoints.OFFER_NAME);
        detail.put("couponDiscount", money(order.couponOff));
        detail.put("integralDiscount", money(order.integralUse / 100.0));
        detail.put("balanceDiscount", money(order.balance));
        detail.put("paid", money(order.paid));
        detail.put("unpaid", money(unpaid(order)));
        detail.put("remark", value(order.remark));
        if (!order.logs.isEmpty()) detail.put("latestLog", Map.of("message", order.logs.get(0)[0], "dateTime", order.logs.get(0)[1]));
        detail.put("products", products(state, order));
        detail.put("buttons", buttons(order));
        detail.put("serviceStaffs", staffOf(state, order));
        return detail;
    }

    static ShopState.Staff staff(ShopState state, int ch999Id) {
        for (ShopState.Staff staff : state.staff) {
            if (staff.ch999Id == ch999Id) return staff;
        }
        return null;
    }

    /** A page of a ranking by points: index 1 the staff member's store, 2 the area, 3 the whole country. */
    private static Object rank(ShopState state, ShopServer.Request request) throws ShopServer.ShopError {
        ShopState.Staff me = staff(state, Integer.parseInt(value(request.param("ch999Id"))));
        if (me == null) throw new ShopServer.ShopError(1, "员工不存在");
        int index = Integer.parseInt(value(request.param("index")));
        int page = Math.max(1, Integer.parseInt(value(request.param("page"))));
        List<ShopState.Staff> scope = new ArrayList<>();
        for (ShopState.Staff staff : state.staff) {
            if (index == 1 && !staff.store.equals(me.store) || index == 2 && !staff.area.equals(me.area)) continue;
            scope.add(staff);
        }
        scope.sort(Comparator.comparingDouble((ShopState.Staff staff) -> staff.points).reversed());
        List<Object> items = new ArrayList<>();
        for (int i = (page - 1) * STAFF_PAGE; i < Math.min(scope.size(), page * STAFF_PAGE); i++) {
            ShopState.Staff staff = scope.get(i);
            items.add(Map.of("ranks", i + 1, "ch999_id", staff.ch999Id, "ch999_name", staff.name,
                    "areaName", index == 1 ? staff.store : staff.area, "points", staff.points));
        }
        Map<String, Object> curUser = Map.of("ranks", scope.indexOf(me) + 1, "ch999_name", me.name,
                "areaName", index == 1 ? me.store : me.area, "points", me.points);
        return Map.of("curUser", curUser, "items", items);
    }

    private static String value(String text) {
        return text == null ? "" : text;
    }
}
