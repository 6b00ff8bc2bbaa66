// Stand-in for SmartRefreshLayout 1.x's OnRefreshListener under its shortened name.
package b9;

import z8.j_2;

public interface d_2 {
    void k(j_2 refreshLayout);
}
