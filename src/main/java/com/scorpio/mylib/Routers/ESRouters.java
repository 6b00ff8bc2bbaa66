package com.scorpio.mylib.Routers;

/** Opens screens through the app's {@link Router}. */
public final class ESRouters {
    private ESRouters() {
    }

    public static class Builder extends RouteBuilder {
    }
}
