// Part of the stand-in backend: the endpoints of the cart area's jobs, computed from ShopState.
// The cart (ShopState.cart) is shared with the product detail's add-to-cart.
package shopserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class CartEndpoints {
    /** The full-reduction offer of the cart: this much off from this total of chosen rows. */
    static final double OFFER_FROM = 5000;
    static final double OFFER_OFF = 200;
    static final String OFFER_NAME = "满" + (int) OFFER_FROM + "减" + (int) OFFER_OFF;
    static final int RECOMMEND_PAGE = 4;
    /** The one packing a row can take, and its price. */
    static final int GIFT_BOX = 1;
    static final double GIFT_BOX_PRICE = 10;

    private CartEndpoints() {
    }

    static void register(ShopServer server) {
        ShopState state = server.state;
        server.on("/cart/list/v1", request -> cartList(state));
        server.on("/cart/count/v1", request -> state.cartCount());
        server.on("/cart/ad/v1", request -> List.of(Map.of("info", List.of(Map.of("imagePath", "", "link", "")))));
        server.on("/cart/recommend/v1", request -> recommend(state, intParam(request, "page", 1)));
        server.on("/cart/arrivalPrice/v1", request -> arrival(state, ids(request.param("basketIds"))));
        server.on("/cart/updateCount/v1", request -> {
            ShopState.CartItem item = row(state, intParam(request, "basketId", 0));
            int count = intParam(request, "count", 0);
            ShopState.Product product = state.product(item.ppid);
            if (count < 1) throw new ShopServer.ShopError(1, "商品数量不能少于1件");
            if (count > product.stock) throw new ShopServer.ShopError(1, "库存不足，最多可购买" + product.stock + "件");
            item.count = count;
            return count;
        });
        server.on("/cart/delete/v1", request -> {
            List<Integer> ids = ids(request.param("basketIds"));
            synchronized (state) {
                state.cart.removeIf(item -> ids.contains(item.basketId));
            }
            return "删除成功";
        });
        server.on("/cart/collect/v1", request -> {
            List<Integer> ids = ids(request.param("basketIds"));
            synchronized (state) {
                for (ShopState.CartItem item : state.cart) {
                    if (ids.contains(item.basketId) && !state.favourites.contains(item.ppid)) state.favourites.add(item.ppid);
                }
                state.cart.removeIf(item -> ids.contains(item.basketId));
            }
            return "已移入收藏";
        });
        server.on("/cart/spec/v1", request -> spec(state, intParam(request, "ppid", 0)));
        server.on("/cart/changeSpec/v1", request -> {
            ShopState.CartItem item = row(state, intParam(request, "basketId", 0));
            ShopState.Product product = state.product(intParam(request, "ppid", 0));
            if (product == null) throw new ShopServer.ShopError(1, "商品不存在");
            if (product.stock == 0) throw new ShopServer.ShopError(1, "该规格暂时缺货");
            item.ppid = product.ppid;
            item.services = ids(request.param("serviceSkuIds"));
            return "修改成功";
        });
        server.on("/cart/settlementVerify/v1", request -> Map.of("message", ""));
        server.on("/cart/purchaseRestriction/v1", request -> {
            for (int id : ids(request.param("basketIds"))) {
                ShopState.CartItem item = row(state, id);
                ShopState.Product product = state.product(item.ppid);
                if (item.count > product.stock) {
                    return Map.of("state", 2, "message", product.name + " 库存不足，请减少数量");
                }
            }
            return Map.of("state", 0, "message", "");
        });
        server.on("/cart/share/create/v1", request -> Map.of("shareId", String.valueOf(state.newId()),
                "title", "我的购物车分享", "url", server.url() + "/cart/share"));
        server.on("/cart/share/send/v1", request -> Map.of("shareId", request.param("shareId"), "title", "已分享"));
        server.on("/cart/service/v1", request -> {
            ShopState.CartItem item = row(state, intParam(request, "basketId", 0));
            Integer service = intParam(request, "serviceId", 0);
            if (!item.services.remove(service)) item.services.add(service);
            return "服务已更新";
        });
        server.on("/cart/packing/v1", request -> {
            ShopState.CartItem item = row(state, intParam(request, "basketId", 0));
            Integer packing = intParam(request, "packingId", 0);
            if (packing != GIFT_BOX) throw new ShopServer.ShopError(1, "该包装不可选");
            item.packings.remove(packing);
            if ("true".equals(request.param("checked"))) item.packings.add(packing);
            return "包装已更新";
        });
        server.on("/web/api/autonomicCart/add/v1", request -> scanAdd(state, request));
        server.on("/web/api/autonomicCart/list/v1", request -> scanList(state, request.param("cartKey"), request.param("staffId")));
        server.on("/cart/store/list/v1", request -> stores(state, intParam(request, "cityId", 0)));
        server.on("/cart/address/list/v1", request -> state.addresses);
        server.on("/cart/appointment/tips/v1", request -> {
            ShopState.Product product = product(state, request);
            return Map.of("prompt", "", "appointment", List.of("预约成功后请留意短信通知", product.name + " 到货后为您保留3天"));
        });
        server.on("/cart/appointment/types/v1", request -> {
            product(state, request);
            return List.of(Map.of("id", 1, "name", "到店自取", "selected", true),
                    Map.of("id", 4, "name", "送货上门", "selected", false));
        });
        server.on("/cart/appointment/submit/v1", request -> submit(state, request, "appointment"));
        server.on("/cart/notify/price/v1", request -> {
            ShopState.Product product = product(state, request);
            String price = request.param("price");
            double wanted;
            try {
                wanted = Double.parseDouble(price);
            } catch (NumberFormatException | NullPointerException e) {
                throw new ShopServer.ShopError(1, "请输入正确的期望价格");
            }
            if (wanted <= 0 || wanted >= product.price) throw new ShopServer.ShopError(1, "期望价格需低于当前价格");
            return submit(state, request, "priceDrop");
        });
        server.on("/cart/notify/stock/v1", request -> submit(state, request, "stockIn"));
        server.on("/cart/discountCodes/v1", request -> discountCodes(state, ids(request.param("basketIds"))));
        PlaceEndpoints.register(server);
    }

    /** The shop's codes, usable when the chosen rows reach their threshold. */
    static Map<String, Object> discountCodes(ShopState state, List<Integer> chosen) {
        double total = 0;
        for (ShopState.CartItem item : state.cart) {
            ShopState.Product product = state.product(item.ppid);
            if (chosen.contains(item.basketId) && product != null) total += product.price * item.count;
        }
        double[][] codes = {{100, 1000}, {300, 5000}, {50, 0}};
        List<Map<String, Object>> usable = new ArrayList<>();
        List<Map<String, Object>> unusable = new ArrayList<>();
        for (double[] code : codes) {
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("code", "DC" + (int) code[0] + "-" + (int) code[1]);
            bean.put("title", code[1] == 0 ? "无门槛优惠码" : "满" + (int) code[1] + "可用");
            bean.put("price", money(code[0]));
            bean.put("limit", "全场通用");
            boolean ok = total >= code[1] && total > 0;
            bean.put("reason", ok ? "" : total == 0 ? "请先选择商品" : "还差¥" + money(code[1] - total) + "可用");
            (ok ? usable : unusable).add(bean);
        }
        return Map.of("usable", usable, "unusable", unusable);
    }

    static ShopState.Product product(ShopState state, ShopServer.Request request) throws ShopServer.ShopError {
        ShopState.Product product = state.product(intParam(request, "ppid", 0));
        if (product == null) throw new ShopServer.ShopError(1, "商品不存在");
        return product;
    }

    /** The city's stores; the first two of them count as near. */
    static Map<String, Object> stores(ShopState state, int cityId) throws ShopServer.ShopError {
        List<ShopState.Store> inCity = new ArrayList<>();
        for (ShopState.Store store : state.stores) {
            if (store.cityId == cityId) inCity.add(store);
        }
        if (inCity.isEmpty()) throw new ShopServer.ShopError(1, "当前城市暂无门店");
        int near = Math.min(2, inCity.size());
        return Map.of("nearStore", inCity.subList(0, near), "allStore", inCity.subList(near, inCity.size()));
    }

    /** Keeps a reservation or notice; the store or address it names must exist. */
    static String submit(ShopState state, ShopServer.Request request, String kind) throws ShopServer.ShopError {
        ShopState.Product product = product(state, request);
        int way = intParam(request, "way", 0);
        String target = request.param("id");
        if (target == null || target.isEmpty()) {
            throw new ShopServer.ShopError(1, way == 1 ? "请选择门店" : "请选择收货地址");
        }
        boolean found = way == 1
                ? state.stores.stream().anyMatch(store -> String.valueOf(store.id).equals(target))
                : state.addresses.stream().anyMatch(address -> String.valueOf(address.id).equals(target));
        if (!found) throw new ShopServer.ShopError(1, way == 1 ? "门店不存在" : "收货地址不存在");
        ShopState.Submission submission = new ShopState.Submission();
        submission.kind = kind;
        submission.ppid = product.ppid;
        submission.way = way;
        submission.target = target;
        submission.phone = request.param("phone");
        submission.price = request.param("price");
        synchronized (state) {
            state.submissions.add(submission);
        }
        switch (kind) {
            case "appointment":
                return "您已成功预约 " + product.name;
            case "priceDrop":
                return "降价通知设置成功，价格低于¥" + submission.price + "时将通知您";
            default:
                return "到货通知设置成功，商品到货后将通知您";
        }
    }

    static int intParam(ShopServer.Request request, String name, int fallback) {
        String value = request.param(name);
        try {
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static List<Integer> ids(String joined) {
        List<Integer> ids = new ArrayList<>();
        if (joined == null) return ids;
        for (String part : joined.split(",")) {
            if (!part.trim().isEmpty()) ids.add(Integer.parseInt(part.trim()));
        }
        return ids;
    }

    static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    static ShopState.CartItem row(ShopState state, int basketId) throws ShopServer.ShopError {
        for (ShopState.CartItem item : state.cart) {
            if (item.basketId == basketId) return item;
        }
        for (List<ShopState.CartItem> scan : state.scanCarts.values()) {
            for (ShopState.CartItem item : scan) if (item.basketId == basketId) return item;
        }
        for (ShopState.CartItem item : state.directBuys) if (item.basketId == basketId) return item;
        throw new ShopServer.ShopError(1, "购物车中没有该商品");
    }

    static Map<String, Object> productRow(ShopState state, ShopState.CartItem item) {
        ShopState.Product product = state.product(item.ppid);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("basketId", item.basketId);
        row.put("ppid", product.ppid);
        row.put("productId", product.ppid);
        row.put("name", product.name);
        row.put("imagePath", product.image);
        row.put("spec", product.category + (item.services.isEmpty() ? "" : " +服务"));
        row.put("price", money(product.price));
        row.put("count", item.count);
        row.put("available", product.stock > 0);
        row.put("service", List.of(Map.of("name", "保障服务", "sku", ConfirmEndpoints.serviceSkus(state, item))));
        row.put("packing", packing(item));
        return row;
    }

    /** The row's packings, those chosen marked. */
    static List<Map<String, Object>> packing(ShopState.CartItem item) {
        return List.of(Map.of("id", GIFT_BOX, "name", "礼盒包装", "price", money(GIFT_BOX_PRICE), "isBought", item.packings.contains(GIFT_BOX)));
    }

    /** In-stock rows form the shop's group; sold-out rows form a cleared group. */
    static Map<String, Object> cartList(ShopState state) {
        List<Map<String, Object>> available = new ArrayList<>();
        List<Map<String, Object>> cleared = new ArrayList<>();
        synchronized (state) {
            for (ShopState.CartItem item : state.cart) {
                ShopState.Product product = state.product(item.ppid);
                if (product == null) continue;
                (product.stock > 0 ? available : cleared).add(productRow(state, item));
            }
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        if (!available.isEmpty()) groups.add(group(1, "自营商品", false, available));
        if (!cleared.isEmpty()) groups.add(group(2, "失效商品", true, cleared));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("cart", groups);
        data.put("recommend", recommend(state, 1));
        return data;
    }

    static Map<String, Object> group(int id, String title, boolean clear, List<Map<String, Object>> products) {
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("id", id);
        group.put("groupType", Map.of("id", id, "title", title, "cartGroupType", String.valueOf(id), "clearFlag", clear));
        group.put("product", products);
        return group;
    }

    /** Catalog products in stock that are not in the cart, a page at a time. */
    static Map<String, Object> recommend(ShopState state, int page) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (ShopState.Product product : state.catalog) {
            boolean inCart = state.cart.stream().anyMatch(item -> item.ppid == product.ppid);
            if (!inCart && product.stock > 0) {
                all.add(Map.of("ppid", product.ppid, "name", product.name, "price", money(product.price),
                        "imagePath", product.image));
            }
        }
        int from = Math.min((page - 1) * RECOMMEND_PAGE, all.size());
        int to = Math.min(from + RECOMMEND_PAGE, all.size());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", all.subList(from, to));
        data.put("isOver", to >= all.size());
        data.put("titleImage", "");
        return data;
    }

    /** The full-reduction offer on a goods total (the cart's, the confirm page's and the order's). */
    static double offer(double total) {
        return total >= OFFER_FROM ? OFFER_OFF : 0;
    }

    /** Prices the chosen rows: group totals, row prices, and the full-reduction offer. */
    static Map<String, Object> arrival(ShopState state, List<Integer> chosen) {
        double total = 0;
        int count = 0;
        List<Map<String, Object>> cartList = new ArrayList<>();
        Map<String, Object> group = new LinkedHashMap<>();
        List<Map<String, Object>> baskets = new ArrayList<>();
        synchronized (state) {
            for (ShopState.CartItem item : state.cart) {
                ShopState.Product product = state.product(item.ppid);
                if (product == null || product.stock == 0) continue;
                baskets.add(Map.of("basketId", String.valueOf(item.basketId), "priceText", "¥" + money(product.price),
                        "realUnitPrice", money(product.price)));
                if (chosen.contains(item.basketId)) {
                    total += ConfirmEndpoints.total(state, List.of(item));
                    count += item.count;
                }
            }
        }
        double off = offer(total);
        group.put("cartId", "1");
        group.put("totalPrice", money(total - off));
        group.put("economize", money(off));
        group.put("baskets", baskets);
        cartList.add(group);

        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("title", "查看优惠明细");
        detail.put("total", Map.of("name", "合计", "discountText", "¥" + money(total - off), "selectCount", count));
        detail.put("totalDiscount", Map.of("name", "优惠", "discountText", "¥" + money(off)));
        List<Map<String, Object>> items = new ArrayList<>();
        if (off > 0) items.add(Map.of("name", OFFER_NAME, "discountText", "-¥" + money(off)));
        detail.put("detailItems", items);
        if (total > 0 && off == 0) {
            Map<String, Object> filter = new LinkedHashMap<>();
            filter.put("name", OFFER_NAME);
            filter.put("discountText", "还差¥" + money(OFFER_FROM - total));
            filter.put("filterTitle", "去凑单");
            filter.put("directLink", false);
            filter.put("basketId", "");
            filter.put("cartGroupType", "1");
            detail.put("activityFilter", filter);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("discountDetail", detail);
        data.put("cartList", cartList);
        return data;
    }

    /** The chooser of a product: its versions (the products of its category), stock, services and config. */
    static Map<String, Object> spec(ShopState state, int ppid) throws ShopServer.ShopError {
        ShopState.Product product = state.product(ppid);
        if (product == null) throw new ShopServer.ShopError(1, "商品不存在");
        List<Map<String, Object>> relation = new ArrayList<>();
        List<Map<String, Object>> skus = new ArrayList<>();
        for (ShopState.Product other : state.catalog) {
            if (other.category.equals(product.category)) {
                relation.add(Map.of("ppid", other.ppid, "value", other.name, "selected", other.ppid == ppid,
                        "enable", other.stock > 0));
                skus.add(Map.of("ppid", other.ppid, "stockStatus", other.stock > 0 ? 1 : 5));
            }
        }
        List<Map<String, Object>> serviceSkus = List.of(
                Map.of("name", "一年延保", "price", money(Math.round(product.price * 0.03)), "ppid", 90000 + ppid % 1000,
                        "remark", "", "config", "延长一年保修", "isBought", false),
                Map.of("name", "碎屏保", "price", money(Math.round(product.price * 0.05)), "ppid", 91000 + ppid % 1000,
                        "remark", "热销", "config", "一年内屏幕损坏免费换新", "isBought", false));
        Map<String, Object> spec = new LinkedHashMap<>();
        spec.put("ppid", ppid);
        spec.put("imagePath", product.image);
        spec.put("price", money(product.price));
        spec.put("selectedSpec", product.name);
        spec.put("config", product.brand + " " + product.category);
        spec.put("showKeys", List.of("relation", "service", "config"));
        spec.put("relation", relation);
        spec.put("pririlixService", List.of(Map.of("name", "保障服务", "sku", serviceSkus)));
        return Map.of("spec", spec, "skus", skus);
    }

    /** A scanned product goes into the scan cart of the key; a first add opens a cart with a new key. */
    static Map<String, Object> scanAdd(ShopState state, ShopServer.Request request) throws ShopServer.ShopError {
        int ppid = intParam(request, "ppid", 0);
        ShopState.Product product = state.product(ppid);
        if (product == null) throw new ShopServer.ShopError(1, "未找到该商品：" + request.param("ppid"));
        String key = request.param("cartKey");
        synchronized (state) {
            if (key == null || key.isEmpty() || !state.scanCarts.containsKey(key)) {
                key = "scan-" + state.newId();
                state.scanCarts.put(key, new ArrayList<>());
            }
            List<ShopState.CartItem> items = state.scanCarts.get(key);
            ShopState.CartItem found = null;
            for (ShopState.CartItem item : items) {
                if (item.ppid == ppid) found = item;
            }
            if (found == null) {
                found = new ShopState.CartItem();
                found.basketId = state.newId();
                found.ppid = ppid;
                items.add(found);
            }
            found.count++;
        }
        return scanList(state, key, request.param("staffId"));
    }

    static Map<String, Object> scanList(ShopState state, String key, String staffId) {
        List<Map<String, Object>> baskets = new ArrayList<>();
        List<ShopState.CartItem> items = key == null ? null : state.scanCarts.get(key);
        if (items != null) {
            for (ShopState.CartItem item : items) {
                ShopState.Product product = state.product(item.ppid);
                baskets.add(Map.of("id", item.basketId, "ppid", item.ppid, "name", product.name,
                        "imagePath", product.image, "price", product.price, "count", item.count));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("staffInfo", Map.of("headImage", "", "userName", "店员" + (staffId == null ? "" : staffId)));
        data.put("basketList", baskets);
        data.put("cartKey", key == null ? "" : key);
        return data;
    }
}
