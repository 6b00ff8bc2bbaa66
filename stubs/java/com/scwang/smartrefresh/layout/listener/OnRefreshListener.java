// Stand-in for SmartRefreshLayout 1.x's OnRefreshListener (the 1.x library is not served).
package com.scwang.smartrefresh.layout.listener;

import z8.j_2;

public interface OnRefreshListener {
    void k(j_2 refreshLayout);
}
