// Part of the stand-in backend: the endpoints of the vip area's jobs, computed from ShopState.
package shopserver;

final class VipEndpoints {
    private VipEndpoints() {
    }

    static void register(ShopServer server) {
    }
}
