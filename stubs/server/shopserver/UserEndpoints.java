// Part of the stand-in backend: the endpoints of the user area's jobs, computed from ShopState.
package shopserver;

final class UserEndpoints {
    private UserEndpoints() {
    }

    static void register(ShopServer server) {
    }
}
