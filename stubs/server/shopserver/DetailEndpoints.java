// Part of the stand-in backend: the endpoints of the detail area's jobs, computed from ShopState
// (catalog, cart, stores with their stock) and from detail-data.json (city, rush buys, deposits,
// promotion coupons, staff-mode figures). Favourites, deposit reminders and received coupons are kept in ShopState.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DetailEndpoints {
    private DetailEndpoints() {
    }

    /** What the detail area keeps besides ShopState. */
    static final class DetailState {
        final JsonObject data;
        final List<Map<String, Object>> lostSales = new ArrayList<>();
        /** The AI answers' ratings by answer id: 1 liked, 2 disliked. */
        final Map<String, Integer> aiRatings = new LinkedHashMap<>();

        DetailState() {
            try (Reader reader = new InputStreamReader(
                    DetailEndpoints.class.getResourceAsStream("/shopserver/detail-data.json"), StandardCharsets.UTF_8)) {
                data = new Gson().fromJson(reader, JsonObject.class);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static void register(ShopServer server) {
        ShopState state = server.state;
        DetailState detail = new DetailState();
        server.on("/sc/products/getDetailStatic/v3", r -> staticDetail(state, product(state, r)));
        server.on("/nc/products/getDetailNotCache/v1", r -> noCache(state, detail, product(state, r), r.param("addressId")));
        server.on("/cc/products/productCityDetail/v4", r -> cityDetail(state, detail, product(state, r)));
        server.on("/nc/products/getFirstScreen/v1", r -> firstScreen(state, product(state, r)));
        server.on("/sc/products/getShowConfig", r -> new ArrayList<>());
        server.on("/ajaxOperate/index", r -> String.valueOf(100 + product(state, r, "ppriceid").stock));
        // favourite and deposit reminder
        server.on("/products/collectGoods/v1", r -> {
            Map<String, Object> result = new LinkedHashMap<>();
            boolean collected = false;
            synchronized (state) {
                for (String id : r.param("ppids").split(",")) {
                    Integer ppid = product(state, id).ppid;
                    collected = !state.favourites.remove(ppid) && state.favourites.add(ppid);
                }
                result.put("isCollect", collected);
                result.put("count", state.favourites.size());
            }
            return result;
        });
        server.on("/querecord/addDepositRemind/v1", r -> {
            ShopState.Product product = product(state, r);
            if (!detail.data.getAsJsonObject("deposit").has(String.valueOf(product.ppid))) {
                throw new ShopServer.ShopError(1, "该商品没有订金活动");
            }
            Map<String, Object> result = new LinkedHashMap<>();
            synchronized (state) {
                result.put("isRemind", !state.depositReminders.contains(product.ppid) && state.depositReminders.add(product.ppid));
            }
            result.put("message", "开抢前将提醒您");
            return result;
        });
        server.on("/deposit/checkQualifications/v2", r -> {
            ShopState.Product product = product(state, r);
            JsonObject deposit = detail.data.getAsJsonObject("deposit").getAsJsonObject(String.valueOf(product.ppid));
            Map<String, Object> result = new LinkedHashMap<>();
            boolean ok = deposit != null && String.valueOf(deposit.get("id").getAsInt()).equals(r.param("depositId"));
            result.put("isQualified", ok);
            result.put("message", ok ? "" : "订金活动已结束");
            return result;
        });
        // coupons of a promotion: listed with what the user holds of each; received through the
        // member-coupon exchange, which keeps answering the base area's coupons itself
        server.on("/nc/products/getProductPromotionCoupons/v1", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String id : r.param("promotionIds").split(",")) {
                JsonElement coupons = detail.data.getAsJsonObject("promotionCoupons").get(id);
                if (coupons == null) continue;
                Map<String, Object> bean = new LinkedHashMap<>();
                List<Map<String, Object>> couponList = new ArrayList<>();
                for (JsonElement element : coupons.getAsJsonArray()) {
                    Map<String, Object> coupon = new Gson().fromJson(element, Map.class);
                    List<ShopState.Coupon> held = received(state, (String) coupon.get("id"));
                    coupon.put("code", held.isEmpty() ? null : held.get(held.size() - 1).code);
                    coupon.put("isUserReceive", !held.isEmpty());
                    couponList.add(coupon);
                }
                bean.put("promotionId", id);
                bean.put("couponList", couponList);
                list.add(bean);
            }
            return list;
        });
        ShopServer.Endpoint[] baseExchange = new ShopServer.Endpoint[1];
        baseExchange[0] = server.on("/web/api/youhuima/exchangeMemberCoupon/v1", r -> {
            JsonObject wanted = null;
            for (Map.Entry<String, JsonElement> promotion : detail.data.getAsJsonObject("promotionCoupons").entrySet()) {
                for (JsonElement element : promotion.getValue().getAsJsonArray()) {
                    if (element.getAsJsonObject().get("id").getAsString().equals(r.param("confId"))) wanted = element.getAsJsonObject();
                }
            }
            if (wanted == null) return baseExchange[0].answer(r);
            synchronized (state) {
                int limit = wanted.get("receiveLimit").getAsInt();
                if (received(state, r.param("confId")).size() >= limit) throw new ShopServer.ShopError(1, "每人限领" + limit + "张");
                ShopState.Coupon coupon = new ShopState.Coupon();
                coupon.confId = r.param("confId");
                coupon.code = "YH" + state.newId();
                coupon.name = wanted.get("name").getAsString();
                coupon.price = wanted.get("price").getAsDouble();
                coupon.status = 1;
                state.coupons.add(coupon);
                return Map.of("couponMa", coupon.code);
            }
        });
        // the chosen dialog: the products of the category are the chips of one spec group
        server.on("/cc/products/changeSpec/v1", r -> {
            ShopState.Product product = product(state, r);
            List<Map<String, Object>> chips = new ArrayList<>();
            for (ShopState.Product other : state.catalog) {
                if (!other.category.equals(product.category)) continue;
                Map<String, Object> chip = new LinkedHashMap<>();
                chip.put("ppid", other.ppid);
                chip.put("value", other.name);
                chip.put("selected", other.ppid == product.ppid);
                chip.put("enable", true);
                chip.put("tips", other.stock > 0 ? "" : "缺货");
                chips.add(chip);
            }
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("title", product.category);
            group.put("list", chips);
            return java.util.Collections.singletonMap("sku", List.of(group));
        });
        server.on("/products/getSkus/v1", r -> {
            ShopState.Product product = product(state, r);
            List<Map<String, Object>> skus = new ArrayList<>();
            for (ShopState.Product other : state.catalog) {
                if (other.category.equals(product.category)) {
                    skus.add(Map.of("ppid", other.ppid, "stockStatus", other.stock > 0 ? 1 : 5));
                }
            }
            return skus;
        });
        // second-hand compare: the goods' reports, their products' parameters, the candidates
        server.on("/web/api/secondHand/compare/v1", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String id : r.param("ids").split(",")) list.add(secondHandCompare(state, secondHand(detail, id)));
            return list;
        });
        server.on("/web/api/products/compare/v1", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String id : r.param("ppids").split(",")) {
                ShopState.Product product = product(state, id);
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("title", "基本参数");
                group.put("list", List.of(Map.of("name", "品牌", "value", product.brand), Map.of("name", "类别", "value", product.category),
                        Map.of("name", "官网价", "value", price(product.price))));
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("productInfo", Map.of("ppid", String.valueOf(product.ppid)));
                item.put("params", List.of(group));
                list.add(item);
            }
            return list;
        });
        server.on("/web/api/secondHand/compare/source/v1", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement element : detail.data.getAsJsonArray("secondHand")) {
                JsonObject goods = element.getAsJsonObject();
                ShopState.Product product = product(state, goods.get("ppid").getAsString());
                if (!product.category.equals(r.param("cateId"))) continue;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", goods.get("id").getAsString());
                item.put("ppid", String.valueOf(product.ppid));
                item.put("imagePath", product.image);
                item.put("nameTag", goods.get("level").getAsString());
                item.put("name", product.name);
                item.put("price", goods.get("price").getAsString());
                item.put("originPrice", price(product.price));
                item.put("secondProTag", goods.get("status"));
                item.put("newProTag", List.of(product.brand));
                list.add(item);
            }
            return list;
        });
        // the AI answer of a comparison: the cheapest of the compared goods, and its rating
        server.on("/web/api/ai/response/v1", r -> {
            String ids = r.param("ids");
            if (ids == null || ids.isEmpty()) throw new ShopServer.ShopError(1, "请选择要对比的商品");
            JsonObject cheapest = null;
            String[] list = ids.split(",");
            for (String id : list) {
                JsonObject goods = secondHand(detail, id);
                if (cheapest == null || goods.get("price").getAsDouble() < cheapest.get("price").getAsDouble()) cheapest = goods;
            }
            String answerId = "ai-" + r.param("type") + "-" + ids;
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("id", answerId);
            result.put("content", "对比" + list.length + "件商品：" + cheapest.get("level").getAsString() + " "
                    + product(state, cheapest.get("ppid").getAsString()).name + " 价格最低，¥" + cheapest.get("price").getAsString());
            result.put("likeStatus", detail.aiRatings.getOrDefault(answerId, 0));
            return result;
        });
        server.on("/web/api/ai/response/like/v1", r -> {
            detail.aiRatings.put(r.param("id"), Integer.parseInt(r.param("likeStatus")));
            return true;
        });
        // cart and buying
        server.on("/tmpBasket/buy/v5", r -> addToCart(state, r, state.cart));
        server.on("/tmpBasket/buy/direct/v1", r -> addToCart(state, r, state.directBuys));
        // staff mode
        // a staff is who signs in with a staff token; the token names the staff's store
        server.on("/nc/products/getStaffMode/v1", r -> {
            JsonElement area = detail.data.getAsJsonObject("staffTokens").get(String.valueOf(r.header("Authorization")));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("isStaff", area != null);
            if (area != null) {
                result.put("areaId", area.getAsString());
                result.put("areaName", store(state, area.getAsString()).name);
            }
            return result;
        });
        server.on("/nc/products/getStaffMode/getCostPrice/v1", r -> {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("costPrice", String.format(java.util.Locale.ROOT, "%.2f",
                    product(state, r).price * detail.data.get("costRate").getAsDouble()));
            result.put("areaId", r.param("areaId"));
            return result;
        });
        server.on("/nc/products/getStaffMode/stock/v1", r -> staffStock(state, product(state, r), r.param("areaId")));
        server.on("/nc/products/getStaffMode/wholeStock/v2", r -> {
            ShopState.Product product = product(state, r);
            Map<String, Object> result = new LinkedHashMap<>();
            List<Map<String, Object>> list = new ArrayList<>();
            Map<String, Object> warehouse = new LinkedHashMap<>();
            warehouse.put("areaId", "0");
            warehouse.put("areaName", "大仓");
            warehouse.put("count", product.stock);
            list.add(warehouse);
            result.put("stockList", list);
            result.put("purchaseEstimateText", product.stock > 0 ? "" : "预计3天后到货");
            return result;
        });
        server.on("/nc/products/getStaffMode/transferDetails/v1", r -> {
            ShopState.Product product = product(state, r);
            List<Map<String, Object>> list = new ArrayList<>();
            if (product.stock > 0) {
                Map<String, Object> ing = new LinkedHashMap<>();
                ing.put("fromArea", "大仓");
                ing.put("toArea", store(state, r.param("targetAreaId")).name);
                ing.put("count", 1);
                list.add(ing);
            }
            return list;
        });
        server.on("/web/api/nc/products/getStaffMode/getRecommendPackage/v1", r -> java.util.Collections.singletonMap(
                "packages", cityDetail(state, detail, product(state, r.header("ppid"))).get("packages")));
        server.on("/web/api/memberLose/tags/v1", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            int id = 1;
            for (JsonElement tag : detail.data.getAsJsonArray("lostTags")) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", id++);
                item.put("name", tag.getAsString());
                list.add(item);
            }
            return list;
        });
        server.on("/web/api/memberLose/add/v1", r -> {
            if (r.param("tagId") == null || r.param("tagId").isEmpty()) {
                throw new ShopServer.ShopError(1, "请选择流失原因");
            }
            Map<String, Object> sale = new LinkedHashMap<>(r.params);
            detail.lostSales.add(sale);
            return true;
        });
    }

    /** The user's coupons of a promotion coupon's id. */
    static List<ShopState.Coupon> received(ShopState state, String confId) {
        List<ShopState.Coupon> held = new ArrayList<>();
        synchronized (state) {
            for (ShopState.Coupon coupon : state.coupons) if (coupon.confId.equals(confId) && coupon.status == 1) held.add(coupon);
        }
        return held;
    }

    static ShopState.Product product(ShopState state, ShopServer.Request r) throws ShopServer.ShopError {
        return product(state, r, "ppid");
    }

    static ShopState.Product product(ShopState state, ShopServer.Request r, String name) throws ShopServer.ShopError {
        return product(state, r.param(name));
    }

    static ShopState.Product product(ShopState state, String ppid) throws ShopServer.ShopError {
        ShopState.Product product = null;
        try {
            product = state.product(Integer.parseInt(ppid));
        } catch (RuntimeException ignored) {
            // not a number: no such product
        }
        if (product == null) throw new ShopServer.ShopError(404, "商品不存在");
        return product;
    }

    static JsonObject secondHand(DetailState detail, String id) throws ShopServer.ShopError {
        for (JsonElement element : detail.data.getAsJsonArray("secondHand")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) return element.getAsJsonObject();
        }
        throw new ShopServer.ShopError(1, "二手商品不存在");
    }

    /** A second-hand goods as compared: its product and its inspection report by group. */
    static Map<String, Object> secondHandCompare(ShopState state, JsonObject goods) throws ShopServer.ShopError {
        ShopState.Product product = product(state, goods.get("ppid").getAsString());
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("ppid", String.valueOf(product.ppid));
        info.put("salfGoodsId", goods.get("id").getAsString());
        info.put("salfGoodsCid", product.category);
        info.put("cateId", product.category);
        info.put("name", goods.get("level").getAsString() + " " + product.name);
        info.put("price", goods.get("price").getAsString());
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Map.Entry<String, JsonElement> group : goods.getAsJsonObject("report").entrySet()) {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map.Entry<String, JsonElement> item : group.getValue().getAsJsonObject().entrySet()) {
                items.add(Map.of("name", item.getKey(), "value", item.getValue().getAsString()));
            }
            groups.add(Map.of("title", group.getKey(), "list", items));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("id", goods.get("id").getAsString());
        result.put("productInfo", info);
        result.put("params", groups);
        return result;
    }

    static ShopState.Store store(ShopState state, String id) throws ShopServer.ShopError {
        for (ShopState.Store store : state.stores) {
            if (store.id.equals(id)) return store;
        }
        throw new ShopServer.ShopError(1, "门店不存在");
    }

    static boolean isMobile(ShopState.Product product) {
        return "手机".equals(product.category);
    }

    static String price(double price) {
        return price == Math.rint(price) ? String.valueOf((long) price) : String.format(java.util.Locale.ROOT, "%.2f", price);
    }

    static Map<String, Object> staticDetail(ShopState state, ShopState.Product product) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("ppid", String.valueOf(product.ppid));
        result.put("textPpid", product.name);
        result.put("price", price(product.price));
        result.put("isMobile", isMobile(product));
        List<Map<String, Object>> params = new ArrayList<>();
        params.add(param("品牌", product.brand));
        params.add(param("类别", product.category));
        result.put("params", params);
        List<Integer> sameBrand = new ArrayList<>();
        for (ShopState.Product other : state.catalog) {
            if (other.ppid != product.ppid && other.brand.equals(product.brand)) sameBrand.add(other.ppid);
        }
        Map<String, Object> monopoly = new LinkedHashMap<>();
        monopoly.put("brandName", product.brand);
        monopoly.put("brandStoreLink", "https://m.zlf.co/brand/" + product.brand);
        monopoly.put("productList", sameBrand);
        result.put("monopoly", monopoly);
        result.put("comment", ReviewEndpoints.commentSummary(state, product.ppid));
        return result;
    }

    static Map<String, Object> param(String name, String value) {
        Map<String, Object> param = new LinkedHashMap<>();
        param.put("name", name);
        param.put("value", value);
        param.put("isDetailShow", true);
        return param;
    }

    static Map<String, Object> noCache(ShopState state, DetailState detail, ShopState.Product product, String addressId) {
        String key = String.valueOf(product.ppid);
        JsonObject city = detail.data.getAsJsonObject("city");
        JsonObject rush = detail.data.getAsJsonObject("rushBuy").getAsJsonObject(key);
        JsonObject deposit = detail.data.getAsJsonObject("deposit").getAsJsonObject(key);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("ppid", key);
        result.put("price", price(rush != null ? rush.get("price").getAsDouble() : product.price));
        Map<String, Object> cityStock = new LinkedHashMap<>();
        cityStock.put("provinceName", city.get("province").getAsString());
        cityStock.put("cityName", city.get("city").getAsString());
        cityStock.put("countyName", city.get("county").getAsString());
        cityStock.put("status", product.stock > 0 ? 1 : 3);
        cityStock.put("statusText", product.stock > 0 ? "现货，今天下单预计明天送达" : "暂时缺货");
        cityStock.put("stockPosition", product.stock > 0 ? "有货" : "无货");
        cityStock.put("stockPositionColor", product.stock > 0 ? "#0AAD48" : "#999999");
        cityStock.put("stockPositionTips", product.stock > 0 ? "昆明仓发货" : "到货后可预约");
        cityStock.put("isRemind", false);
        if (deposit != null) {
            cityStock.put("isDepositOrAppointment", true);
            cityStock.put("isDeposit", true);
            cityStock.put("isRemind", state.depositReminders.contains(product.ppid));
            cityStock.put("depositToEndDis", deposit.get("secondsLeft").getAsString());
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("id", deposit.get("id").getAsInt());
            info.put("title", "订金");
            info.put("money", deposit.get("money").getAsString());
            info.put("total", deposit.get("total").getAsString());
            info.put("originalPrice", price(product.price));
            cityStock.put("depositInfo", info);
            List<Map<String, Object>> bar = new ArrayList<>();
            for (String step : new String[] {"付订金", "付尾款", "发货"}) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("text", step);
                item.put("isSelected", bar.isEmpty());
                bar.add(item);
            }
            cityStock.put("depositBar", java.util.Collections.singletonMap("barItems", bar));
            cityStock.put("depositTags", List.of("订金可抵" + deposit.get("total").getAsString() + "元"));
        }
        result.put("cityStock", cityStock);
        if (rush != null) {
            Map<String, Object> limit = new LinkedHashMap<>();
            limit.put("isSetLimit", true);
            limit.put("statusCode", 2);
            limit.put("marketPrice", price(product.price));
            limit.put("toEndTime", rush.get("secondsLeft").getAsString());
            result.put("limitbuy", limit);
        }
        List<Map<String, Object>> shops = new ArrayList<>();
        // the stores of the detail's city that hold the product
        for (ShopState.Store store : state.stores) {
            if (store.cityId / 100 != city.get("id").getAsInt() / 100 || store.stock(product.ppid) <= 0) continue;
            Map<String, Object> shop = new LinkedHashMap<>();
            shop.put("id", store.id);
            shop.put("name", store.name);
            shop.put("distance", store.distance);
            shop.put("openTime", store.openTime);
            shop.put("status", 1);
            shop.put("stockText", "门店有货" + store.stock(product.ppid) + "件");
            shops.add(shop);
        }
        result.put("shopStock", java.util.Collections.singletonMap("shopList", shops));
        if (isMobile(product)) {
            Map<String, Object> tradeIn = new LinkedHashMap<>();
            tradeIn.put("link", "https://m.zlf.co/tradeIn?ppid=" + key);
            tradeIn.put("titleText", "以旧换新");
            tradeIn.put("desc", "旧机评估后抵扣");
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("text", "最高补贴" + price(Math.round(product.price * 0.1)) + "元");
            content.put("color", "#F21C1C");
            tradeIn.put("contentArray", List.of(content));
            tradeIn.put("tradeInOption", java.util.Collections.singletonMap("selectRecover", List.of(
                    Map.of("label", "直接购买", "isSelected", true, "isValue", false),
                    Map.of("label", "以旧换新购买", "isSelected", false, "isValue", true))));
            result.put("tradeIn", tradeIn);
            Map<String, Object> sale = new LinkedHashMap<>();
            sale.put("secondHand", offer(product, 0.7, "https://m.zlf.co/secondHand?ppid=" + key));
            sale.put("oneHand", offer(product, 0.9, "https://m.zlf.co/oneHand?ppid=" + key));
            result.put("saleModel", sale);
        }
        return result;
    }

    static Map<String, Object> offer(ShopState.Product product, double rate, String url) {
        Map<String, Object> offer = new LinkedHashMap<>();
        offer.put("price", (double) Math.round(product.price * rate));
        offer.put("url", url);
        return offer;
    }

    /** Accessories: the other categories' products of the brand; gifts: one of them to choose. */
    static Map<String, Object> cityDetail(ShopState state, DetailState detail, ShopState.Product product) {
        List<Map<String, Object>> accessories = new ArrayList<>();
        for (ShopState.Product other : state.catalog) {
            if (!other.category.equals(product.category) && other.brand.equals(product.brand)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("ppid", other.ppid);
                item.put("name", other.name);
                item.put("imagePath", other.image);
                item.put("price", price(other.price));
                accessories.add(item);
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        Map<String, Object> recommend = new LinkedHashMap<>();
        recommend.put("list", accessories);
        recommend.put("link", "https://m.zlf.co/accessories?ppid=" + product.ppid);
        result.put("accessories", recommend);
        result.put("tradeIn", java.util.Collections.singletonMap("subsidyAppUrl", "https://m.zlf.co/tradeIn/explain"));
        List<Map<String, Object>> packages = new ArrayList<>();
        List<Map<String, Object>> promotions = new ArrayList<>();
        if (!accessories.isEmpty()) {
            Map<String, Object> gifts = new LinkedHashMap<>();
            gifts.put("id", "p1");
            gifts.put("promotionType", 1);
            gifts.put("title", "买即可选赠品一件");
            gifts.put("type", 1);
            List<Map<String, Object>> options = new ArrayList<>();
            for (Map<String, Object> accessory : accessories) {
                Map<String, Object> gift = new LinkedHashMap<>();
                gift.put("ppid", accessory.get("ppid"));
                gift.put("imagePath", accessory.get("imagePath"));
                Map<String, Object> option = new LinkedHashMap<>();
                option.put("description", "赠" + accessory.get("name"));
                option.put("list", List.of(gift));
                options.add(option);
            }
            gifts.put("options", options);
            promotions.add(gifts);
            int id = 1;
            for (Map<String, Object> accessory : accessories) {
                Map<String, Object> pkg = new LinkedHashMap<>();
                ShopState.Product other = state.product((Integer) accessory.get("ppid"));
                pkg.put("id", id++);
                pkg.put("name", "搭配" + other.category);
                pkg.put("tag", "省100");
                pkg.put("reducedPrice", "100");
                pkg.put("originalPrice", price(product.price + other.price));
                pkg.put("goodsList", List.of(goods(product), goods(other)));
                packages.add(pkg);
            }
        }
        // a coupon promotion (type 7) for each promotion with coupons; its price is its best coupon
        for (Map.Entry<String, JsonElement> coupons : detail.data.getAsJsonObject("promotionCoupons").entrySet()) {
            double best = 0;
            for (JsonElement coupon : coupons.getValue().getAsJsonArray()) best = Math.max(best, coupon.getAsJsonObject().get("price").getAsDouble());
            Map<String, Object> promotion = new LinkedHashMap<>();
            promotion.put("id", coupons.getKey());
            promotion.put("promotionType", 7);
            promotion.put("title", "领券购买");
            promotion.put("price", price(best));
            promotions.add(promotion);
        }
        result.put("promotions", promotions);
        result.put("packages", packages);
        return result;
    }

    static Map<String, Object> goods(ShopState.Product product) {
        Map<String, Object> goods = new LinkedHashMap<>();
        goods.put("ppid", product.ppid);
        goods.put("name", product.name);
        goods.put("picUrl", product.image);
        goods.put("originalPrice", product.price);
        return goods;
    }

    static Map<String, Object> firstScreen(ShopState state, ShopState.Product product) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("proName", product.name);
        result.put("price", price(product.price));
        result.put("isMobile", isMobile(product));
        return result;
    }

    /** Puts the product into the cart, or (buy now) into a new row of the direct buys that the confirm page reads. */
    static Object addToCart(ShopState state, ShopServer.Request r, List<ShopState.CartItem> rows) throws ShopServer.ShopError {
        ShopState.Product product = product(state, r);
        int count = r.param("count") == null ? 1 : Integer.parseInt(r.param("count"));
        if (count <= 0) throw new ShopServer.ShopError(1, "购买数量有误");
        if (product.stock < count) throw new ShopServer.ShopError(1, "库存不足");
        synchronized (state) {
            ShopState.CartItem row = null;
            for (ShopState.CartItem item : rows) {
                if (item.ppid == product.ppid && rows == state.cart) row = item;
            }
            if (row == null) {
                row = new ShopState.CartItem();
                row.basketId = state.newId();
                row.ppid = product.ppid;
                rows.add(row);
            }
            row.count += count;
            return String.valueOf(row.basketId);
        }
    }

    static List<Map<String, Object>> staffStock(ShopState state, ShopState.Product product, String areaId)
            throws ShopServer.ShopError {
        ShopState.Store own = store(state, areaId);
        List<Map<String, Object>> list = new ArrayList<>();
        for (ShopState.Product spec : state.catalog) {
            if (!spec.category.equals(product.category)) continue;
            String key = String.valueOf(spec.ppid);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("ppid", key);
            row.put("priceText", "¥" + price(spec.price));
            row.put("isMobile", isMobile(spec));
            row.put("specifications", List.of(spec.name.substring(spec.name.indexOf(' ') + 1).split(" ")));
            row.put("inStockCount", own.stock(spec.ppid));
            List<Map<String, Object>> others = new ArrayList<>();
            for (ShopState.Store store : state.stores) {
                if (store == own || store.cityId / 100 != own.cityId / 100 || !store.stock.containsKey(key)) continue;
                Map<String, Object> other = new LinkedHashMap<>();
                other.put("areaId", store.id);
                other.put("areaName", store.name);
                other.put("count", store.stock(spec.ppid));
                others.add(other);
            }
            row.put("storeCount", others.size());
            row.put("stockList", others);
            row.put("ingCount", spec.stock > 0 ? 1 : 0);
            list.add(row);
        }
        return list;
    }
}
