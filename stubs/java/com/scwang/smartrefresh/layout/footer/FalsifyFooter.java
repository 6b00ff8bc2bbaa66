// Stand-in for SmartRefreshLayout 1.x's FalsifyFooter (the library is not served): a footer that
// only lets the list be pulled up, loading nothing.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.View;

public class FalsifyFooter extends View {
    public FalsifyFooter(Context context) {
        super(context);
    }
}
