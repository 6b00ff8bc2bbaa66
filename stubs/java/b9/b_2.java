// Stand-in for SmartRefreshLayout 1.x's OnLoadMoreListener under its shortened name.
package b9;

import z8.j_2;

public interface b_2 {
    void l(j_2 refreshLayout);
}
