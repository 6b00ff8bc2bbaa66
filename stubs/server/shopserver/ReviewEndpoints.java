// Part of the stand-in backend: the endpoints of the review area's jobs, computed from ShopState.
package shopserver;

final class ReviewEndpoints {
    private ReviewEndpoints() {
    }

    static void register(ShopServer server) {
    }
}
