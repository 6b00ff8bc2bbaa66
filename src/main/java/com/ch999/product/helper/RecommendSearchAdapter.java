package com.ch999.product.helper;

import android.content.Context;

import com.ch999.product.adapter.SearchListAdapter;

/**
 * The search list's adapter as the search screen makes it. When a search finds nothing, the
 * server's recommendations fill it under the "guess you like" header.
 */
public class RecommendSearchAdapter extends SearchListAdapter {
    private final Context appContext;

    public RecommendSearchAdapter(Context appContext, String searchType, ItemCallback itemCallback) {
        super(searchType, itemCallback);
        this.appContext = appContext;
    }

    public Context getAppContext() {
        return appContext;
    }
}
