// Part of the stand-in backend: the endpoints of the order area's jobs, computed from ShopState.
package shopserver;

final class OrderEndpoints {
    private OrderEndpoints() {
    }

    static void register(ShopServer server) {
    }
}
