// Part of the stand-in backend: the endpoints of the search area's jobs, computed from ShopState.
// The catalog's categories and brands get ids by their order of first appearance (1, 2, ...).
// A coll path is "category-screening slots-sort-order-min_max"; the first screening is the brand; the price
// sort's order 0 is low to high, 1 high to low.
package shopserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SearchEndpoints {
    static final int PAGE_SIZE = 4;
    static final int BRAND_SCREENING_ID = 100;

    private SearchEndpoints() {
    }

    static void register(ShopServer server) {
        ShopState state = server.state;
        server.on("/products/search/v1", request -> search(state, request));
        server.on("/products/categories/v1", request -> {
            List<String> categories = categories(state);
            List<String> brands = brands(state);
            List<Map<String, Object>> cates = new ArrayList<>();
            for (int i = 0; i < categories.size(); i++) {
                List<Map<String, Object>> children = new ArrayList<>();
                for (ShopState.Product product : state.catalog) {
                    Map<String, Object> brand = Map.of("id", brands.indexOf(product.brand) + 1, "name", product.brand);
                    if (product.category.equals(categories.get(i)) && !children.contains(brand)) children.add(brand);
                }
                cates.add(Map.of("id", i + 1, "name", categories.get(i), "children", children));
            }
            return cates;
        });
        server.on("/products/searchInit/v1", request -> {
            // The app sends the page's address; its keyword stands in for an empty keyword.
            String keyword = value(request, "keyword").isEmpty() ? keywordOf(value(request, "url")) : value(request, "keyword");
            Map<String, Object> init = new LinkedHashMap<>();
            init.put("advertise", state.searchAdverts.getOrDefault(keyword, List.of()));
            init.put("topAd", state.searchTopAds.get(keyword));
            init.put("gift", state.searchGifts.get(keyword));
            return init;
        });
        server.on("/products/level/v1", request -> Map.of("level", state.searchLevels));
        server.on("/products/stockShops/v1", request -> stockShops(state, request));
        server.on("/products/specialPrice/v1", request -> List.of());
        server.on("/products/usedStatus/v1", request -> {
            List<Map<String, Object>> statuses = new ArrayList<>();
            for (ShopState.Product product : products(state, value(request, "ids"))) {
                statuses.add(Map.of("id", product.ppid, "soldFlag", product.stock <= 0));
            }
            return statuses;
        });
        server.on("/products/usedStock/v1", request -> stockTexts(products(state, value(request, "ids"))));
        server.on("/products/sameCity/v1", request -> {
            List<ShopState.Product> inCity = new ArrayList<>();
            for (ShopState.Product product : matching(state, value(request, "keyword"))) {
                if (product.stock > 0) inCity.add(product);
            }
            return stockTexts(inCity);
        });
        server.on("/products/imageMarks/v1", request -> {
            List<Map<String, Object>> marks = new ArrayList<>();
            for (ShopState.Product product : products(state, value(request, "ids"))) {
                if (product.stock > 0 && product.stock < 5) marks.add(Map.of("id", product.ppid, "mark", "仅剩" + product.stock + "台"));
            }
            return marks;
        });
        server.on("/products/searchFeedback/v1", request -> {
            String reason = value(request, "reason");
            if (reason.isEmpty()) throw new ShopServer.ShopError(1, "请选择反馈原因");
            state.searchFeedbacks.add(Map.of("url", value(request, "url"), "keywords", value(request, "keywords"), "reason", reason));
            return "感谢您的反馈";
        });
    }

    static String value(ShopServer.Request request, String name) {
        String value = request.param(name);
        return value == null ? "" : value.trim();
    }

    static String keywordOf(String url) {
        String query = url.contains("?") ? url.substring(url.indexOf('?') + 1) : "";
        return ShopServer.Request.form(query).getOrDefault("keyword", "").trim();
    }

    static List<String> categories(ShopState state) {
        List<String> names = new ArrayList<>();
        for (ShopState.Product product : state.catalog) if (!names.contains(product.category)) names.add(product.category);
        return names;
    }

    static List<String> brands(ShopState state) {
        List<String> names = new ArrayList<>();
        for (ShopState.Product product : state.catalog) if (!names.contains(product.brand)) names.add(product.brand);
        return names;
    }

    /** The products whose name, brand or category holds the keyword (all for an empty keyword). */
    static List<ShopState.Product> matching(ShopState state, String keyword) {
        String word = keyword.replace("二手", "").replace("良品", "").replace("一手", "").replace("优品", "").trim();
        List<ShopState.Product> found = new ArrayList<>();
        for (ShopState.Product product : state.catalog) {
            if (word.isEmpty() || product.name.contains(word) || product.brand.contains(word) || product.category.contains(word)) {
                found.add(product);
            }
        }
        return found;
    }

    static List<ShopState.Product> products(ShopState state, String ids) {
        List<ShopState.Product> found = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (id.trim().isEmpty()) continue;
            ShopState.Product product = state.product(Integer.parseInt(id.trim()));
            if (product != null) found.add(product);
        }
        return found;
    }

    static List<Map<String, Object>> stockTexts(List<ShopState.Product> products) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (ShopState.Product product : products) {
            rows.add(Map.of("id", product.ppid, "ppid", product.ppid, "stockText", product.stock > 0 ? "同城有货" : "暂时缺货"));
        }
        return rows;
    }

    /** A product as a row of the list. */
    static Map<String, Object> productRow(ShopState.Product product, String searchType) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", product.ppid);
        row.put("ppid", product.ppid);
        row.put("name", product.name);
        if (product.color != null) row.put("color", product.color);
        row.put("titleCollapse", product.titleCollapse);
        row.put("contentCollapse", product.contentCollapse);
        row.put("price", String.format("%.0f", product.price));
        row.put("imagePath", product.image);
        row.put("tag", product.stock > 0 && product.stock < 5 ? "库存紧张" : "");
        row.put("soldFlag", "3".equals(searchType) && product.stock <= 0);
        return row;
    }

    static Map<String, Object> search(ShopState state, ShopServer.Request request) {
        String keyword = value(request, "keyword");
        String searchType = value(request, "searchType").isEmpty() ? "1" : value(request, "searchType");
        List<String> coll = new ArrayList<>(Arrays.asList(value(request, "coll").replace(".html", "").split("-")));
        int page = Math.max(1, CartEndpoints.intParam(request, "page", 1));
        List<String> categories = categories(state);
        List<String> brands = brands(state);

        List<ShopState.Product> found = matching(state, keyword);
        int cateId = parse(coll.get(0));
        List<String> brandIds = coll.size() > 4 ? Arrays.asList(coll.get(1).split("_")) : List.of();
        List<String> hspids = Arrays.asList(value(request, "hspid").split(","));
        double min = 0;
        double max = 0;
        String price = coll.get(coll.size() - 1);
        if (price.contains("_")) {
            String[] range = price.split("_");
            min = parseDouble(range[0]);
            max = range.length > 1 ? parseDouble(range[1]) : 0;
        }
        List<ShopState.Product> listed = new ArrayList<>();
        for (ShopState.Product product : found) {
            if (cateId > 0 && categories.indexOf(product.category) + 1 != cateId) continue;
            if (!brandIds.isEmpty() && !brandIds.contains("0") && !brandIds.contains("" + (brands.indexOf(product.brand) + 1))) continue;
            if ("3".equals(searchType) && !value(request, "hspid").isEmpty() && !hspids.contains("" + product.ppid)) continue;
            if (min > 0 && product.price < min || max > 0 && product.price > max) continue;
            listed.add(product);
        }
        // the hot-rank board is that of the search's first product in the catalog's order, whatever the sort
        String board = listed.isEmpty() ? "" : listed.get(0).category;
        int sort = coll.size() >= 4 ? parse(coll.get(coll.size() - 3)) : 0;
        int order = coll.size() >= 4 ? parse(coll.get(coll.size() - 2)) : 0;
        if (sort == 2) {
            listed.sort(order == 1 ? Comparator.comparingDouble((ShopState.Product p) -> p.price).reversed()
                    : Comparator.comparingDouble((ShopState.Product p) -> p.price));
        } else if (sort == 3) {
            listed.sort(Comparator.comparingInt((ShopState.Product p) -> p.ppid).reversed());
        }
        // Nothing found: the first products of the catalog, as recommendations ("guess you like").
        boolean guessLike = listed.isEmpty();
        List<ShopState.Product> shown = guessLike ? state.catalog : listed;
        int totalPage = Math.max(1, (shown.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (ShopState.Product product : shown.subList(Math.min((page - 1) * PAGE_SIZE, shown.size()), Math.min(page * PAGE_SIZE, shown.size()))) {
            rows.add(productRow(product, searchType));
        }
        Map<String, Object> productBean = new LinkedHashMap<>();
        productBean.put("currentPage", page);
        productBean.put("totalPage", totalPage);
        productBean.put("style", 0);
        productBean.put("guessLike", guessLike);
        productBean.put("noDataRecommendTip", guessLike ? "没有找到“" + keyword + "”相关的商品，为您推荐以下商品" : "");
        productBean.put("porductList", rows);

        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("product", productBean);
        answer.put("sort", List.of(
                Map.of("item", List.of(Map.of("id", 0, "name", "综合", "fullName", "综合排序", "order", List.of(0)),
                        Map.of("id", 3, "name", "新品", "fullName", "新品优先", "order", List.of(0)))),
                Map.of("item", List.of(Map.of("id", 2, "name", "价格", "fullName", "价格", "order", List.of(0, 1))))));
        List<Map<String, Object>> brandValues = new ArrayList<>();
        List<Map<String, Object>> recommendCates = new ArrayList<>();
        for (ShopState.Product product : found) {
            Map<String, Object> brand = Map.of("id", "" + (brands.indexOf(product.brand) + 1), "name", product.brand);
            if (!brandValues.contains(brand)) brandValues.add(brand);
            Map<String, Object> cate = Map.of("id", categories.indexOf(product.category) + 1, "name", product.category);
            if (!recommendCates.contains(cate)) recommendCates.add(cate);
        }
        answer.put("screening", List.of(Map.of("id", BRAND_SCREENING_ID, "name", "品牌", "value", brandValues)));
        Map<String, Object> layout = layout(state, keyword, searchType, page, guessLike ? List.of() : listed, brandValues);
        answer.put("layout", layout);
        if (layout.containsKey("leaderboardPosition")) answer.put("leaderboard", leaderboard(state, board));
        answer.put("searchTypes", List.of(Map.of("type", 1, "name", "新机"), Map.of("type", 2, "name", "优品"), Map.of("type", 3, "name", "良品")));
        answer.put("recommendCate", recommendCates);
        List<Map<String, Object>> cates = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) cates.add(Map.of("id", i + 1, "name", categories.get(i)));
        answer.put("cate", cates);
        if ("3".equals(searchType)) answer.put("modelList", models(state, categories, brands));
        answer.put("feedbackWindowsDisplay", !keyword.isEmpty());
        int brandIndex = brands.indexOf(keyword);
        if (brandIndex >= 0) {
            answer.put("monopoly", Map.of("brandId", brandIndex + 1, "name", keyword, "brandStoreLink",
                    "https://m.shop.example/brand/" + (brandIndex + 1), "description", keyword + "官方授权专区", "careNum", "1.2万人关注"));
        }
        return answer;
    }

    /**
     * Page one's own rows of a keyword search: the hot-rank board; the brands, when there is a choice,
     * as level conditions (second-hand) or featured parameters (else); the listed products in stock
     * as bargains of the other kind (second-hand offers to a new-goods search, new ones to a
     * second-hand search).
     */
    static Map<String, Object> layout(ShopState state, String keyword, String searchType, int page,
                                      List<ShopState.Product> listed, List<Map<String, Object>> brandValues) {
        Map<String, Object> layout = new LinkedHashMap<>();
        if (page != 1 || listed.isEmpty() || keyword.isEmpty()) return layout;
        layout.put("leaderboardPosition", 2);
        if (brandValues.size() > 1) {
            List<Map<String, Object>> values = new ArrayList<>();
            for (Map<String, Object> brand : brandValues) {
                Map<String, Object> value = new LinkedHashMap<>(brand);
                value.put("parentId", "" + BRAND_SCREENING_ID);
                values.add(value);
            }
            boolean secondHand = "3".equals(searchType);
            layout.put(secondHand ? "conditionPosition" : "featuredPosition", 1);
            layout.put(secondHand ? "conditions" : "featured", values);
        }
        List<Map<String, Object>> bargains = new ArrayList<>();
        for (ShopState.Product product : listed) {
            if (product.stock > 0) bargains.add(productRow(product, searchType));
        }
        if (!"2".equals(searchType) && !bargains.isEmpty()) {
            layout.put("bargainPosition", 3);
            layout.put("bargain", Map.of("guessLike", !"3".equals(searchType), "porductList", bargains));
        }
        return layout;
    }

    /** The hot-rank board of a category: its products by the units ordered, most first. */
    static Map<String, Object> leaderboard(ShopState state, String category) {
        Map<Integer, Integer> sold = new LinkedHashMap<>();
        synchronized (state.orders) {
            for (ShopState.Order order : state.orders) {
                for (ShopState.CartItem item : order.items) sold.merge(item.ppid, item.count, Integer::sum);
            }
        }
        List<ShopState.Product> ranked = new ArrayList<>();
        for (ShopState.Product product : state.catalog) if (product.category.equals(category)) ranked.add(product);
        ranked.sort(Comparator.comparingInt((ShopState.Product p) -> sold.getOrDefault(p.ppid, 0)).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (ShopState.Product product : ranked) {
            rows.add(Map.of("ppid", "" + product.ppid, "productName", product.name, "imgPath", product.image,
                    "buyNumText", "已售" + sold.getOrDefault(product.ppid, 0) + "件"));
        }
        return Map.of("name", category + "热销榜", "moreLink", "https://m.shop.example/search?keyword=" + category, "detailList", rows);
    }

    /** The second-hand model tree: category, brand ("不限" first), product with its ppid as hspid. */
    static List<Map<String, Object>> models(ShopState state, List<String> categories, List<String> brands) {
        List<Map<String, Object>> models = new ArrayList<>();
        for (String category : categories) {
            List<Map<String, Object>> brandRows = new ArrayList<>();
            brandRows.add(Map.of("brandId", 0, "brandName", "不限", "products", List.of(unlimited())));
            for (String brand : brands) {
                List<Map<String, Object>> products = new ArrayList<>();
                products.add(unlimited());
                for (ShopState.Product product : state.catalog) {
                    if (product.category.equals(category) && product.brand.equals(brand)) {
                        products.add(Map.of("hsproductid", product.ppid, "pname", product.name, "itemType", 1, "pidList", List.of("" + product.ppid)));
                    }
                }
                if (products.size() > 1) brandRows.add(Map.of("brandId", brands.indexOf(brand) + 1, "brandName", brand, "products", products));
            }
            models.add(Map.of("categoryId", categories.indexOf(category) + 1, "categoryName", category, "brands", brandRows));
        }
        return models;
    }

    static Map<String, Object> unlimited() {
        return Map.of("hsproductid", 0, "pname", "不限", "itemType", 1, "pidList", List.of());
    }

    /** Which store holds each listed product, by that store's own stock; with no store chosen the first store is suggested. */
    static Map<String, Object> stockShops(ShopState state, ShopServer.Request request) {
        String shopId = value(request, "shopId");
        Map<String, Object> answer = new LinkedHashMap<>();
        ShopState.Store chosen = null;
        for (ShopState.Store store : state.stores) if (store.id.equals(shopId)) chosen = store;
        if (chosen == null && shopId.isEmpty() && "true".equals(value(request, "suggest")) && !state.stores.isEmpty()) {
            chosen = state.stores.get(0);
            answer.put("selectedShop", Map.of("shopId", chosen.id, "fullName", chosen.name));
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (ShopState.Product product : products(state, value(request, "ppids"))) {
            String where = chosen == null ? "" : chosen.name;
            int stock = chosen == null ? product.stock : chosen.stock(product.ppid);
            rows.add(Map.of("ppid", product.ppid, "text", stock > 0 ? where + "有货" : where + "无货"));
        }
        answer.put("stockShops", rows);
        return answer;
    }

    static int parse(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double parseDouble(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
