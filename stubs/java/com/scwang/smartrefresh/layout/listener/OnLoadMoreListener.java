// Stand-in for SmartRefreshLayout 1.x's OnLoadMoreListener (the 1.x library is not served).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void l(RefreshLayout refreshLayout);
}
