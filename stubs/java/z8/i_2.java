// Stand-in for SmartRefreshLayout 1.x's RefreshKernel under its shortened name: d = the layout,
// c = set its state.
package z8;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface i_2 {
    RefreshLayout d();

    i_2 c(RefreshState state);
}
