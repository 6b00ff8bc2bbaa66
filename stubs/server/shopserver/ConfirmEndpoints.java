// Part of the stand-in backend: the endpoints of the confirm area's jobs, computed from ShopState.
package shopserver;

final class ConfirmEndpoints {
    private ConfirmEndpoints() {
    }

    static void register(ShopServer server) {
    }
}
