// Stand-in for SmartRefreshLayout 1.x's OnLoadMoreListener (the 1.x library is not served).
package com.scwang.smartrefresh.layout.listener;

import z8.j_2;

public interface OnLoadMoreListener {
    void l(j_2 refreshLayout);
}
