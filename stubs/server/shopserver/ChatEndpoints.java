// Part of the stand-in backend: the endpoints of the chat area's jobs, computed from ShopState.
package shopserver;

final class ChatEndpoints {
    private ChatEndpoints() {
    }

    static void register(ShopServer server) {
    }
}
