// Stand-in for SmartRefreshLayout 1.x's RefreshState under its shortened name: the layout's state.
package a9;

public enum b_2 {
    None, PullDownToRefresh, Refreshing, RefreshFinish, ReleaseToLoad, Loading, LoadFinish
}
