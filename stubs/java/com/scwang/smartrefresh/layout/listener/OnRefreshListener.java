// Stand-in for SmartRefreshLayout 1.x's OnRefreshListener (the 1.x library is not served).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void k(RefreshLayout refreshLayout);
}
