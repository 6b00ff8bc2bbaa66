// Part of the stand-in backend: the endpoints of the base area's jobs, computed from ShopState.
package shopserver;

final class BaseEndpoints {
    private BaseEndpoints() {
    }

    static void register(ShopServer server) {
    }
}
