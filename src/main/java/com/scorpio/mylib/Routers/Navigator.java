package com.scorpio.mylib.Routers;

/** Opens screens through the app's {@link Router}. */
public final class Navigator {
    private Navigator() {
    }

    public static class Builder extends RouteBuilder {
    }
}
