// Stand-in for ImmersionBar's BarHide: which system bars to hide.
package com.gyf.immersionbar;

public enum BarHide {
    FLAG_SHOW_BAR, FLAG_HIDE_STATUS_BAR, FLAG_HIDE_NAVIGATION_BAR, FLAG_HIDE_BAR
}
