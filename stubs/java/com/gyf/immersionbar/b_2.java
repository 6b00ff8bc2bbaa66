// Stand-in for ImmersionBar's BarHide under its shortened name: which system bars to hide.
package com.gyf.immersionbar;

public enum b_2 {
    FLAG_SHOW_BAR, FLAG_HIDE_STATUS_BAR, FLAG_HIDE_NAVIGATION_BAR, FLAG_HIDE_BAR
}
