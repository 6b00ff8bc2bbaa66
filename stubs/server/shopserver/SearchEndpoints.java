// Part of the stand-in backend: the endpoints of the search area's jobs, computed from ShopState.
package shopserver;

final class SearchEndpoints {
    private SearchEndpoints() {
    }

    static void register(ShopServer server) {
    }
}
