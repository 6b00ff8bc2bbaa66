// Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface under its shortened name (the 1.x
// library is not served): what refresh callbacks receive; U = enable auto load-more.
package z8;

public interface j_2 {
    j_2 U(boolean enabled);
}
