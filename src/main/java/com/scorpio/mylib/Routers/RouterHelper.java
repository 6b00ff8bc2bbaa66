package com.scorpio.mylib.Routers;

/** Opens screens through the app's {@link Router}. */
public final class RouterHelper {
    private RouterHelper() {
    }

    public static class Builder extends RouteBuilder {
    }
}
