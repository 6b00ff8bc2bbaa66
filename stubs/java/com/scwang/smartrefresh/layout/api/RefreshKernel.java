// Stand-in for SmartRefreshLayout 1.x's RefreshKernel (the 1.x library is not served): the layout,
// and setting its state.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshKernel {
    RefreshLayout getRefreshLayout();

    RefreshKernel setState(RefreshState state);
}
