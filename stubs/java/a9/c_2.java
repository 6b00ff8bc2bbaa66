// Stand-in for SmartRefreshLayout 1.x's SpinnerStyle under its shortened name.
package a9;

public enum c_2 {
    a, b, c, d, e
}
