// Part of the stand-in backend: the endpoints of the detail area's jobs, computed from ShopState.
package shopserver;

final class DetailEndpoints {
    private DetailEndpoints() {
    }

    static void register(ShopServer server) {
    }
}
