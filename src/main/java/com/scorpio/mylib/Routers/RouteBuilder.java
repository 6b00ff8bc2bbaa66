/*
 * Collects the arguments for Router.open through chained setters, many of them aliases of one
 * another, and hands them over in go(). Nothing is checked here: a missing context or url reaches
 * Router.open, which then returns false. Router and the other routing classes' Builder subclasses
 * add nothing, so they all behave the same way.
 */
package com.scorpio.mylib.Routers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * What a screen is opened with: its route string or address, extras, the context (or the
 * activity that waits for a result) and flags. The several builders of the app share it.
 */
public class RouteBuilder {
    protected String url;
    protected Bundle bundle;
    protected Context context;
    /**
     * -1 means no result is awaited, and Router.open then calls startActivity; only values of 0 or
     * more on an Activity context use startActivityForResult.
     */
    protected int requestCode = -1;
    /**
     * 0 adds no flags; the value is added to the intent's flags as it stands.
     */
    protected int flags;

    public RouteBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public RouteBuilder setPath(String path) {
        return setUrl(path);
    }

    public RouteBuilder path(String path) {
        return setUrl(path);
    }

    public RouteBuilder url(String url) {
        return setUrl(url);
    }

    public RouteBuilder build(String url) {
        return setUrl(url);
    }

    public RouteBuilder route(String url) {
        return setUrl(url);
    }

    public RouteBuilder setBundle(Bundle bundle) {
        this.bundle = bundle;
        return this;
    }

    public RouteBuilder bundle(Bundle bundle) {
        return setBundle(bundle);
    }

    public RouteBuilder withBundle(Bundle bundle) {
        return setBundle(bundle);
    }

    public RouteBuilder extras(Bundle bundle) {
        return setBundle(bundle);
    }

    public RouteBuilder bind(Bundle bundle) {
        return setBundle(bundle);
    }

    public RouteBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public RouteBuilder context(Context context) {
        return setContext(context);
    }

    public RouteBuilder withContext(Context context) {
        return setContext(context);
    }

    public RouteBuilder from(Context context) {
        return setContext(context);
    }

    public RouteBuilder create(Context context) {
        return setContext(context);
    }

    /**
     * The activity is stored as the context, and that is what lets Router.open start it for a
     * result when a request code is set.
     */
    public RouteBuilder setActivity(Activity activity) {
        return setContext(activity);
    }

    public RouteBuilder activity(Activity activity) {
        return setContext(activity);
    }

    public RouteBuilder setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public RouteBuilder requestCode(int requestCode) {
        return setRequestCode(requestCode);
    }

    public RouteBuilder setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    /** Opens the screen; false when nothing answers the route. */
    public boolean go() {
        // Also false when the context or url is null or the url is empty, or when starting the
        // activity throws ActivityNotFoundException.
        return Router.open(context, url, bundle, requestCode, flags);
    }

    public boolean navigate() {
        return go();
    }
}
