/*
 * Turns a route string or address into an activity intent by matching it against patterns read
 * once from the annotations on the manifest's activities. match walks that table in order and the
 * first entry whose host and path segments fit wins, filling a Bundle with ":name" segments and
 * then query parameters. open turns those values into string or int extras, adds the caller's
 * bundle and flags, and starts the activity. An address that matches nothing but starts with
 * "http" is handed to ACTION_VIEW instead. The table is built lazily under a lock and kept for the
 * life of the process, so later manifest or annotation changes are not seen.
 */
package com.scorpio.mylib.Routers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.github.mzule.activityrouter.router.a0_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import router.PageConfig;
import router.RoutePath;

/**
 * The app's router: opens the activity whose route annotation ({@link router.Route},
 * {@link routing.Route}, {@link RoutePath}, {@link PageConfig}, {@link j6.c_2}) matches a route string or web
 * address. Query parameters and ":name" segments become extras, beside the given bundle; the
 * address itself goes under {@link a0_2#a}. The routes are read from the manifest's activities.
 */
public final class Router {
    private static final String TAG = "Router";
    /**
     * Null until the first lookup; the first Context passed decides which package's manifest is
     * read.
     */
    private static List<Entry> table;

    private Router() {
    }

    public static class Builder extends RouteBuilder {
    }

    private static final class Entry {
        final Class<?> activity;
        final String pattern;
        /**
         * Parameter names whose values open converts to int extras; every other matched value is
         * passed as a String.
         */
        final List<String> intParams;

        Entry(Class<?> activity, String pattern, String[] intParams) {
            this.activity = activity;
            this.pattern = pattern;
            this.intParams = Arrays.asList(intParams);
        }
    }

    /** The activity class that answers the url, or null. */
    public static Class<?> resolve(Context context, String url) {
        // The extras filled in by match are thrown away; only the class is wanted here.
        Bundle extras = new Bundle();
        Entry entry = match(context, url, extras);
        return entry == null ? null : entry.activity;
    }

    public static boolean open(Context context, String url, Bundle bundle, int requestCode, int flags) {
        if (context == null || url == null || url.isEmpty()) return false;
        Bundle extras = new Bundle();
        Entry entry = match(context, url, extras);
        Intent intent;
        if (entry == null) {
            // Covers https as well, because only the prefix is checked.
            if (!url.startsWith("http")) {
                Log.w(TAG, "no screen for route " + url);
                return false;
            }
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } else {
            intent = new Intent(context, entry.activity);
            for (String key : new ArrayList<>(extras.keySet())) {
                if (entry.intParams.contains(key)) {
                    try {
                        // With "id" listed in intParams, a route "user/42" against "user/:id"
                        // gives the int 42; text that is not a number, such as "abc", gives 0.
                        intent.putExtra(key, Integer.parseInt(extras.getString(key)));
                    } catch (NumberFormatException e) {
                        intent.putExtra(key, 0);
                    }
                } else {
                    intent.putExtra(key, extras.getString(key));
                }
            }
            intent.putExtra(a0_2.a, url);
        }
        // Added after the matched extras, so a key in the caller's bundle replaces a route value
        // of the same name.
        if (bundle != null) intent.putExtras(bundle);
        intent.addFlags(flags);
        // Starting an activity from a context that is not an Activity requires a new task, or the
        // start is refused.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // A request code is ignored when the context is not an Activity, because only an
            // Activity can receive the result.
            if (requestCode >= 0 && context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
            return true;
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "cannot open " + url, e);
            return false;
        }
    }

    private static Entry match(Context context, String url, Bundle extras) {
        Uri uri = Uri.parse(url);
        // Both a scheme and a host are needed for an address to count as absolute; a string like
        // "user/42" or one with a scheme and no host is split on "/" instead.
        boolean absolute = uri.getScheme() != null && uri.getHost() != null;
        List<String> segments = absolute ? uri.getPathSegments() : Arrays.asList(stripQuery(url).split("/"));
        for (Entry entry : table(context)) {
            Bundle found = new Bundle();
            Uri pattern = Uri.parse(entry.pattern);
            boolean patternAbsolute = pattern.getScheme() != null && pattern.getHost() != null;
            // Absolute addresses only match absolute patterns, and relative strings only match
            // relative ones; the scheme itself is never compared.
            if (patternAbsolute != absolute) continue;
            if (absolute && !pattern.getHost().equalsIgnoreCase(uri.getHost())) continue;
            List<String> wanted = patternAbsolute ? pattern.getPathSegments() : Arrays.asList(entry.pattern.split("/"));
            // Segment counts must match exactly, so "user/:id" does not match "user" or
            // "user/42/edit".
            if (wanted.size() != segments.size()) continue;
            boolean same = true;
            for (int i = 0; i < wanted.size() && same; i++) {
                String w = wanted.get(i);
                if (w.startsWith(":")) {
                    // A ":name" segment matches any value and stores it under name; for example,
                    // "user/:id" against "user/42" stores id as "42".
                    found.putString(w.substring(1), Uri.decode(segments.get(i)));
                } else {
                    same = w.equals(segments.get(i));
                }
            }
            if (!same) continue;
            // Values go into the caller's bundle only once the whole pattern has matched, so a
            // partial match leaves it untouched.
            extras.putAll(found);
            if (uri.isHierarchical()) {
                for (String name : uri.getQueryParameterNames()) {
                    // Query parameters are put after the path values, so ?id=7 replaces a ":id"
                    // taken from the path.
                    extras.putString(name, uri.getQueryParameter(name));
                }
            }
            return entry;
        }
        return null;
    }

    private static String stripQuery(String url) {
        int q = url.indexOf('?');
        return q < 0 ? url : url.substring(0, q);
    }

    /**
     * Synchronized so that two threads doing their first lookup build the table only once.
     */
    private static synchronized List<Entry> table(Context context) {
        if (table != null) return table;
        List<Entry> entries = new ArrayList<>();
        try {
            ActivityInfo[] activities = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo info : activities == null ? new ActivityInfo[0] : activities) {
                Class<?> c;
                try {
                    c = Class.forName(info.name);
                } catch (ClassNotFoundException | LinkageError e) {
                    // Activities whose class cannot be loaded are skipped rather than failing the
                    // whole table.
                    continue;
                }
                router.Route a = c.getAnnotation(router.Route.class);
                // An activity may carry several annotations, each with several patterns; every
                // pattern becomes its own entry, and only the router.Route and routing.Route ones
                // name int parameters.
                if (a != null) for (String p : a.value()) entries.add(new Entry(c, p, a.intParams()));
                routing.Route b = c.getAnnotation(routing.Route.class);
                if (b != null) for (String p : b.value()) entries.add(new Entry(c, p, b.intParams()));
                RoutePath d = c.getAnnotation(RoutePath.class);
                if (d != null) for (String p : d.value()) entries.add(new Entry(c, p, new String[0]));
                PageConfig e = c.getAnnotation(PageConfig.class);
                if (e != null) for (String p : e.value()) entries.add(new Entry(c, p, new String[0]));
                j6.c_2 f = c.getAnnotation(j6.c_2.class);
                if (f != null) for (String p : f.value()) entries.add(new Entry(c, p, new String[0]));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The empty table is still cached below, so lookups are not retried and every route
            // falls through to the http case or false.
            Log.w(TAG, "cannot read the manifest", e);
        }
        table = entries;
        return table;
    }
}
