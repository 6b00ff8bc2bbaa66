// Stand-in: the app calls Glide under shortened names (c_2.E = Glide.with, n = asDrawable,
// j = load, C1 = submit); each hands on to the served Glide.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.FutureTarget;

public final class c_2 {
    private final RequestManager manager;

    private c_2(RequestManager manager) {
        this.manager = manager;
    }

    public static c_2 E(Context context) {
        return new c_2(Glide.with(context));
    }

    public Request n() {
        return new Request(manager.asDrawable());
    }

    public static final class Request {
        private RequestBuilder<Drawable> builder;

        Request(RequestBuilder<Drawable> builder) {
            this.builder = builder;
        }

        public Request j(String url) {
            builder = builder.load(url);
            return this;
        }

        public FutureTarget<Drawable> C1() {
            return builder.submit();
        }
    }
}
