// Part of the stand-in backend: the endpoints of the confirm area's jobs, computed from ShopState.
// The page's rows are the cart's (ShopState.cart; type autonomic: the scan carts') chosen by basket id;
// a submit turns them into an order (ShopState.orders) and takes them out of their cart. Rows bought at
// once (ShopState.directBuys) are found too.
package shopserver;

import static shopserver.CartEndpoints.ids;
import static shopserver.CartEndpoints.money;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ConfirmEndpoints {
    static final int PICKUP = 1;
    static final int DELIVERY = 4;
    /** Free delivery from this total; below it the freight; the fast-send fee. */
    static final double FREE_FROM = 99;
    static final double FREIGHT = 10;
    static final double FAST_FEE = 15;
    /** Phones take the government subsidy: this ratio (percent) of the price, at most the cap. */
    static final String GOV_CATEGORY = "手机";
    static final int GOV_RATIO = 15;
    static final int GOV_CAP = 500;

    private ConfirmEndpoints() {
    }

    static void register(ShopServer server) {
        ShopState state = server.state;
        server.on("/order/confirm/v1", request -> confirm(state, rows(state, request)));
        server.on("/order/confirm/stockPrice/v1", request -> stockPrice(state, rows(state, request), request));
        server.on("/order/confirm/coupon/v1", request -> coupons(state, total(state, rows(state, request)), request.param("coupon")));
        server.on("/order/confirm/stores/v1", request -> stores(state, CartEndpoints.intParam(request, "cityId", 0)));
        server.on("/order/confirm/submit/v1", request -> submit(state, rows(state, request), request));
        server.on("/order/confirm/deleteRestricted/v1", request -> {
            List<Integer> removed = ids(request.param("basketIds"));
            List<String> left = new ArrayList<>();
            synchronized (state) {
                state.cart.removeIf(item -> removed.contains(item.basketId));
                for (ShopState.CartItem item : rows(state, request)) left.add(String.valueOf(item.basketId));
            }
            return String.join(",", left);
        });
        server.on("/order/confirm/getSpec/v1", request -> {
            ShopState.CartItem item = CartEndpoints.row(state, CartEndpoints.intParam(request, "basketId", 0));
            Map<String, Object> entity = new LinkedHashMap<>();
            entity.put("title", request.param("productType"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> sku : serviceSkus(state, item)) {
                list.add(Map.of("ppid", sku.get("ppid"), "name", sku.get("name"), "price", sku.get("price"), "selected", sku.get("isBought")));
            }
            entity.put("list", list);
            return entity;
        });
        server.on("/order/confirm/changeSpec/v1", request -> {
            ShopState.CartItem item = CartEndpoints.row(state, CartEndpoints.intParam(request, "basketId", 0));
            int service = CartEndpoints.intParam(request, "pririlixService", 0);
            boolean known = false;
            for (Map<String, Object> sku : serviceSkus(state, item)) known |= sku.get("ppid").equals(service);
            if (!known) throw new ShopServer.ShopError(1, "该服务不可选");
            item.services = new ArrayList<>(List.of(service));
            return "修改成功";
        });
    }

    /** The cart rows the page was opened for (ids; type autonomic: the scan carts'); none left is refused. */
    static List<ShopState.CartItem> rows(ShopState state, ShopServer.Request request) throws ShopServer.ShopError {
        List<Integer> ids = ids(request.param("ids"));
        List<ShopState.CartItem> rows = new ArrayList<>();
        synchronized (state) {
            List<ShopState.CartItem> from = state.cart;
            if ("autonomic".equals(request.param("type"))) {
                from = new ArrayList<>();
                for (List<ShopState.CartItem> scan : state.scanCarts.values()) from.addAll(scan);
            }
            for (ShopState.CartItem item : from) {
                if (ids.contains(item.basketId)) rows.add(item);
            }
            for (ShopState.CartItem item : state.directBuys) if (ids.contains(item.basketId)) rows.add(item);
        }
        if (rows.isEmpty()) throw new ShopServer.ShopError(1, "请选择要结算的商品");
        return rows;
    }

    /** The row's services: the cart's two guarantees of its product, those it bought marked. */
    static List<Map<String, Object>> serviceSkus(ShopState state, ShopState.CartItem item) {
        ShopState.Product product = state.product(item.ppid);
        List<Map<String, Object>> skus = new ArrayList<>();
        String[] names = {"一年延保", "碎屏保"};
        double[] rates = {0.03, 0.05};
        int[] bases = {90000, 91000};
        for (int i = 0; i < names.length; i++) {
            int ppid = bases[i] + item.ppid % 1000;
            skus.add(Map.of("name", names[i], "price", money(Math.round(product.price * rates[i])), "ppid", ppid,
                    "isBought", item.services.contains(ppid)));
        }
        return skus;
    }

    /** Goods total of the rows: price times count, and the services and packings bought. */
    static double total(ShopState state, List<ShopState.CartItem> rows) {
        double total = 0;
        for (ShopState.CartItem item : rows) {
            ShopState.Product product = state.product(item.ppid);
            total += product.price * item.count;
            for (Map<String, Object> sku : serviceSkus(state, item)) {
                if ((Boolean) sku.get("isBought")) total += Double.parseDouble((String) sku.get("price"));
            }
            total += item.packings.size() * CartEndpoints.GIFT_BOX_PRICE;
        }
        return total;
    }

    static boolean hasGov(ShopState state, List<ShopState.CartItem> rows) {
        for (ShopState.CartItem item : rows) {
            if (GOV_CATEGORY.equals(state.product(item.ppid).category)) return true;
        }
        return false;
    }

    /** The rows as the page's one group of products, with their services and limits. */
    static List<Map<String, Object>> productGroups(ShopState state, List<ShopState.CartItem> rows) {
        List<Map<String, Object>> products = new ArrayList<>();
        for (ShopState.CartItem item : rows) {
            ShopState.Product product = state.product(item.ppid);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("basketId", item.basketId);
            row.put("ppid", item.ppid);
            row.put("count", item.count);
            row.put("name", product.name);
            row.put("spec", product.brand + " " + product.category);
            row.put("imagePath", product.image);
            row.put("price", money(product.price));
            row.put("originalPrice", money(product.price));
            row.put("mobile", GOV_CATEGORY.equals(product.category));
            row.put("stockStateAssociatedId", item.basketId);
            row.put("sevenDaysReturn", Map.of("text", "支持7天无理由退货"));
            boolean restricted = state.restrictedPpids.contains(item.ppid);
            row.put("restrictedPurchase", restricted);
            if (restricted) row.put("restrictedPurchaseTip", "该商品限购，无法下单");
            row.put("service", List.of(Map.of("name", "保障服务", "sku", serviceSkus(state, item))));
            row.put("packing", CartEndpoints.packing(item));
            products.add(row);
        }
        // the group's total is the page's, less the cart's full-reduction offer
        double total = total(state, rows);
        double off = CartEndpoints.offer(total);
        return List.of(Map.of("id", 1, "product", products, "totalPrice", money(total - off),
                "totalPriceUse", true, "originalTotalPrice", money(total), "economize", money(off)));
    }

    static Map<String, Object> confirm(ShopState state, List<ShopState.CartItem> rows) {
        Map<String, Object> entity = new LinkedHashMap<>();
        entity.put("product", productGroups(state, rows));
        entity.put("distribution", List.of(
                Map.of("id", DELIVERY, "name", "送货上门", "enable", true, "selected", true),
                Map.of("id", PICKUP, "name", "到店自取", "enable", true, "selected", false)));
        List<Map<String, Object>> addresses = new ArrayList<>();
        for (ShopState.Address address : state.addresses) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", address.id);
            row.put("name", address.name);
            row.put("phone", address.phone);
            row.put("cityName", address.cityName);
            row.put("streetName", address.streetName);
            row.put("address", address.address);
            row.put("isDefault", address.isDefault);
            row.put("selected", address.isDefault);
            addresses.add(row);
        }
        entity.put("address", addresses);
        List<Map<String, Object>> stores = stores(state, 0);
        if (!stores.isEmpty()) entity.put("store", stores.get(0));
        ShopState.Address first = state.addresses.isEmpty() ? null : state.addresses.get(0);
        entity.put("appointPerson", Map.of("name", first == null ? "" : first.name, "phone", first == null ? "" : first.phone));
        entity.put("coupon", coupons(state, total(state, rows), ""));
        entity.put("integral", Map.of("display", true, "total", state.memberPoints, "enable", state.memberPoints,
                "enableDeduction", state.memberPoints / 100.0));
        entity.put("pririlixCorn", Map.of("total", 0, "enable", 0));
        entity.put("balance", Map.of("total", state.balance, "enable", state.balance));
        entity.put("freight", "0");
        entity.put("submitOrderText", "提交订单");
        return entity;
    }

    /** The stores of the city the area (a city or its county) lies in, all of them for city 0. */
    static List<Map<String, Object>> stores(ShopState state, int cityId) {
        List<Map<String, Object>> stores = new ArrayList<>();
        for (ShopState.Store store : state.stores) {
            if (cityId != 0 && store.cityId / 100 != cityId / 100) continue;
            stores.add(Map.of("id", Integer.parseInt(store.id), "name", store.name, "address", store.address,
                    "phone", store.phone == null ? "" : store.phone));
        }
        return stores;
    }

    /** The owned coupons; those the total reaches can be used, and those of codes are in use. */
    static Map<String, Object> coupons(ShopState state, double total, String codes) {
        List<String> chosen = codes == null || codes.isEmpty() ? List.of() : List.of(codes.split(","));
        List<Map<String, Object>> list = new ArrayList<>();
        for (ShopState.Coupon coupon : state.coupons) {
            if (coupon.status != 1) continue;
            boolean enable = total >= coupon.limit;
            list.add(Map.of("confId", coupon.confId, "code", coupon.code, "name", coupon.name, "price", coupon.price,
                    "limit", coupon.limit, "status", 1, "isEnable", enable, "isUse", enable && chosen.contains(coupon.code)));
        }
        return Map.of("allList", list, "isDisplay", !list.isEmpty());
    }

    static double freight(double total, int distribution, boolean fastSend) {
        if (distribution != DELIVERY) return 0;
        return (total >= FREE_FROM ? 0 : FREIGHT) + (fastSend ? FAST_FEE : 0);
    }

    /** Time slots of the next two days, for pick-up at the store or an appointed delivery. */
    static List<Map<String, Object>> days() {
        List<Map<String, Object>> days = new ArrayList<>();
        String[] labels = {"明天", "后天"};
        for (int day = 0; day < labels.length; day++) {
            List<Map<String, Object>> slots = new ArrayList<>();
            for (String slot : new String[]{"10:00-12:00", "14:00-18:00"}) {
                slots.add(Map.of("label", slot, "value", "D" + (day + 1) + " " + slot));
            }
            days.add(Map.of("label", labels[day], "item", slots));
        }
        return days;
    }

    /** The label of a slot of days() by its value ("后天 10:00-12:00"), null for none. */
    static String slotLabel(String value) {
        for (Map<String, Object> day : days()) {
            for (Object slot : (List<?>) day.get("item")) {
                if (((Map<?, ?>) slot).get("value").equals(value)) return day.get("label") + " " + ((Map<?, ?>) slot).get("label");
            }
        }
        return null;
    }

    static Map<String, Object> stockPrice(ShopState state, List<ShopState.CartItem> rows, ShopServer.Request request) {
        int distribution = CartEndpoints.intParam(request, "distribution", DELIVERY);
        boolean fastSend = "true".equals(request.param("fastSend"));
        double total = total(state, rows);
        Map<String, Object> answer = new LinkedHashMap<>();
        List<Map<String, Object>> stock = new ArrayList<>();
        for (ShopState.CartItem item : rows) {
            ShopState.Product product = state.product(item.ppid);
            boolean enough = product.stock >= item.count;
            stock.add(Map.of("stockStateAssociatedId", item.basketId, "stockStatus", enough ? "现货" : "缺货",
                    "stockTitle", "库存", "stockText", enough ? "" : "库存不足，仅剩" + product.stock + "件"));
        }
        answer.put("stock", stock);
        answer.put("product", productGroups(state, rows));
        // the payment the page has chosen stays chosen while it can be used
        boolean inStore = distribution == PICKUP && CartEndpoints.intParam(request, "pay", 1) == 2;
        answer.put("pay", List.of(
                Map.of("id", 1, "name", "在线支付", "enable", true, "selected", !inStore),
                Map.of("id", 2, "name", "到店付款", "tips", "到店取货时付款", "enable", distribution == PICKUP, "selected", inStore)));
        if (distribution == DELIVERY) {
            String appointed = request.param("appointArriveTime");
            String slot = slotLabel(appointed);
            answer.put("express", Map.of("display", true, "shipImmediately", appointed == null || appointed.isEmpty(), "sendStockName", "昆明中心仓",
                    "immediateEstimateArriveTime", "预计明天送达", "estimateArriveTime", slot == null ? "预计明天送达" : "预计" + slot + "送达",
                    "expressType", Map.of("type", 0, "label", "预计送达"),
                    "pririlixExpress", Map.of("support", true, "appointTime2", days())));
            answer.put("expressFee", Map.of("canFastSend", true, "selectFastSend", fastSend, "title", "加急配送",
                    "fastFee", money(FAST_FEE), "fastText", "下单后2小时内送达", "actualFee", money(freight(total, distribution, fastSend)),
                    "normalText", "满" + (int) FREE_FROM + "元包邮"));
        } else {
            answer.put("appointToShopTime", days());
        }
        if (hasGov(state, rows)) {
            Map<String, Object> gov = new LinkedHashMap<>();
            gov.put("haveGov", true);
            gov.put("subsidyRatio", String.valueOf(GOV_RATIO));
            gov.put("maxSubsidyPrice", String.valueOf(GOV_CAP));
            gov.put("canOnlineGov", true);
            gov.put("onlinePayTips", "国补价");
            gov.put("shopPayTips", "到店支付享国补");
            gov.put("needToShopBtn", distribution == DELIVERY);
            gov.put("productDiscountDescription", Map.of("title", "国补价说明",
                    "content", "国家补贴按售价的" + GOV_RATIO + "%计算，最高" + GOV_CAP + "元"));
            answer.put("govInfo", gov);
            answer.put("governmentCouponInfo", Map.of("showInvoice", true, "invoiceTip", "国家补贴订单需开具实名发票"));
        }
        answer.put("totalEconomize", CartEndpoints.offer(total));
        answer.put("totalEconomizeLabel", CartEndpoints.OFFER_NAME);
        return answer;
    }

    static String submit(ShopState state, List<ShopState.CartItem> rows, ShopServer.Request request) throws ShopServer.ShopError {
        int distribution = CartEndpoints.intParam(request, "distribution", DELIVERY);
        if (distribution == DELIVERY && (request.param("address") == null || request.param("address").isEmpty())) {
            throw new ShopServer.ShopError(1, "请选择收货地址");
        }
        if (distribution == PICKUP && (request.param("store") == null || request.param("store").isEmpty())) {
            throw new ShopServer.ShopError(1, "请选择门店");
        }
        if (hasGov(state, rows) && (request.param("invoiceTitle") == null || request.param("invoiceTitle").isEmpty())) {
            throw new ShopServer.ShopError(1, "国家补贴订单请填写实名发票信息");
        }
        double balance = request.param("balance") == null ? 0 : Double.parseDouble(request.param("balance"));
        int integralUse = CartEndpoints.intParam(request, "integralUse", 0);
        synchronized (state) {
            for (ShopState.CartItem item : rows) {
                ShopState.Product product = state.product(item.ppid);
                if (state.restrictedPpids.contains(item.ppid)) throw new ShopServer.ShopError(1, product.name + " 限购，无法下单");
                if (product.stock < item.count) throw new ShopServer.ShopError(1, product.name + " 库存不足，仅剩" + product.stock + "件");
            }
            if (balance > state.balance) throw new ShopServer.ShopError(1, "余额不足");
            if (balance > 0) {
                String password = state.account.payPassword != null ? state.account.payPassword : state.account.password;
                if (!password.equals(request.param("payPwd"))) throw new ShopServer.ShopError(1, "支付密码错误");
            }
            if (integralUse > state.memberPoints) throw new ShopServer.ShopError(1, "积分不足");
            double goods = total(state, rows);
            double couponOff = 0;
            Map<String, Object> coupons = coupons(state, goods, request.param("coupon"));
            for (Object coupon : (List<?>) coupons.get("allList")) {
                Map<?, ?> row = (Map<?, ?>) coupon;
                if ((Boolean) row.get("isUse")) couponOff += (Double) row.get("price");
            }
            ShopState.Order order = new ShopState.Order();
            order.orderId = String.valueOf(100000 + state.newId());
            order.items.addAll(rows);
            order.distribution = String.valueOf(distribution);
            // the order keeps the store's name, the address's text and its consignee
            for (ShopState.Store store : state.stores) {
                if (store.id.equals(request.param("store"))) order.store = store.name;
            }
            for (ShopState.Address address : state.addresses) {
                if (distribution == DELIVERY && String.valueOf(address.id).equals(request.param("address"))) {
                    order.address = OrderEndpoints.addressOf(address);
                    order.consignee = address.name;
                    order.phone = address.phone;
                }
            }
            if (distribution == PICKUP) {
                order.consignee = java.util.Objects.toString(request.param("appointToShopName"), "");
                order.phone = java.util.Objects.toString(request.param("appointToShopPhone"), "");
            }
            order.appointTime = distribution == PICKUP ? request.param("appointToShopTime") : request.param("appointArriveTime");
            order.pay = CartEndpoints.intParam(request, "pay", 1);
            order.remark = request.param("backup");
            order.coupon = request.param("coupon");
            order.integralUse = integralUse;
            order.balance = balance;
            order.freight = freight(goods, distribution, "true".equals(request.param("selectFastSend")));
            order.offer = CartEndpoints.offer(goods);
            order.couponOff = couponOff;
            order.total = Math.max(0, goods - order.offer + order.freight - couponOff - integralUse / 100.0 - balance);
            order.invoiceName = request.param("invoiceTitle");
            // the real-name details go with the name, as saveSubRealName keeps them
            order.idCard = java.util.Objects.toString(request.param("invoiceIdCard"), "");
            order.realPhone = java.util.Objects.toString(request.param("invoiceContactMobile"), "");
            order.email = java.util.Objects.toString(request.param("invoiceReceivedEmail"), "");
            for (ShopState.CartItem item : rows) state.product(item.ppid).stock -= item.count;
            state.cart.removeAll(rows);
            for (List<ShopState.CartItem> scan : state.scanCarts.values()) scan.removeAll(rows);
            state.directBuys.removeAll(rows);
            state.memberPoints -= integralUse;
            state.balance -= balance;
            state.orders.add(order);
            return order.orderId;
        }
    }
}
