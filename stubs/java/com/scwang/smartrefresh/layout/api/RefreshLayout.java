// Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface (the 1.x library is not served): what
// refresh callbacks receive; setEnableAutoLoadMore turns loading at the list's end on or off.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout setEnableAutoLoadMore(boolean enabled);
}
