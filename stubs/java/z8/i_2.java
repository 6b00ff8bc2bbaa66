// Stand-in for SmartRefreshLayout 1.x's RefreshKernel under its shortened name: d = the layout,
// c = set its state.
package z8;

import a9.b_2;

public interface i_2 {
    j_2 d();

    i_2 c(b_2 state);
}
