// Part of the stand-in backend: the endpoints of the review area's jobs, computed from ShopState.
package shopserver;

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
        // price trend: the recorded prices, then today's
        server.on("/products/priceTrend/v1", r -> {
            ShopState.Product product = product(state, r.param("ppid"));
            List<Map<String, Object>> trend = new ArrayList<>(state.priceHistory.getOrDefault(product.ppid, List.of()));
            trend.add(row("date", LocalDate.now().toString(), "price", product.price));
            return row("title", product.name, "priceTrends", trend);
        });
    }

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
