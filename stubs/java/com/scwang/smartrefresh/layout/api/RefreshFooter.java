// Stand-in for SmartRefreshLayout 1.x's RefreshFooter (not served; its members keep their shortened names): the footer view
// that the layout tells its kernel (c), and each change of state (h).
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshFooter {
    void setPrimaryColors(int... colors);

    boolean a(boolean noMoreData);

    void c(RefreshKernel kernel, int height, int maxDragHeight);

    void g(float percent, int offset, int height);

    View getView();

    void n(RefreshLayout refreshLayout, int height, int maxDragHeight);

    void p(RefreshLayout refreshLayout, int height, int maxDragHeight);

    void t(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    void h(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    boolean i();

    int r(RefreshLayout refreshLayout, boolean success);

    SpinnerStyle getSpinnerStyle();
}
