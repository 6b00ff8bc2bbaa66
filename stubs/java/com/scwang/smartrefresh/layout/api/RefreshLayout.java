// Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface (the 1.x library is not served): what
// refresh callbacks receive; U = enable auto load-more.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout U(boolean enabled);
}
