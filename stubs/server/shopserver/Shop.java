// Part of the stand-in backend: starts the server with every endpoint that the app's jobs call.
package shopserver;

import java.io.IOException;

public final class Shop {
    private Shop() {
    }

    /** A new server with its endpoints, installed as the app's host. */
    public static ShopServer start() throws IOException {
        ShopServer server = new ShopServer();
        BaseEndpoints.register(server);
        SearchEndpoints.register(server);
        DetailEndpoints.register(server);
        ReviewEndpoints.register(server);
        CartEndpoints.register(server);
        ConfirmEndpoints.register(server);
        OrderEndpoints.register(server);
        UserEndpoints.register(server);
        VipEndpoints.register(server);
        UserCenterEndpoints.register(server);
        ChatEndpoints.register(server);
        return server.install();
    }
}
