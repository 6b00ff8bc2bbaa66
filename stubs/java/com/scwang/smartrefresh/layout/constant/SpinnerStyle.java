// Stand-in for SmartRefreshLayout 1.x's SpinnerStyle (the 1.x library is not served; its constants keep their shortened names).
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    a, b, c, d, e
}
