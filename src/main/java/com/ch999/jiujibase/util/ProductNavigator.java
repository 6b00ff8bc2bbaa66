package com.ch999.jiujibase.util;

import android.content.Context;

/** Opens a product's detail screen from a list row that knows its picture and name. */
public final class ProductNavigator {
    private ProductNavigator() {
    }

    public static void toProductDetail(Context context, String ppid, String img, String name, String from, String extra) {
        ProductJumpUtil.toProductDetail(context, ppid, false);
    }
}
