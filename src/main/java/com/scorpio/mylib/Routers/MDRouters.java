package com.scorpio.mylib.Routers;

/** Opens screens through the app's {@link Router}. */
public final class MDRouters {
    private MDRouters() {
    }

    public static class Builder extends RouteBuilder {
    }
}
