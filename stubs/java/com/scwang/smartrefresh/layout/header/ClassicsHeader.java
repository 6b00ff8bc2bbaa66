// Stand-in for SmartRefreshLayout 1.x's classic pull-down header (the library is not served): the
// text the header shows while a refresh runs.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.widget.TextView;

public class ClassicsHeader extends TextView {
    public ClassicsHeader(Context context) {
        super(context);
        setText("正在刷新...");
    }
}
