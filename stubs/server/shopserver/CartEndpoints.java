// Part of the stand-in backend: the endpoints of the cart area's jobs, computed from ShopState.
package shopserver;

final class CartEndpoints {
    private CartEndpoints() {
    }

    static void register(ShopServer server) {
    }
}
