package com.ch999.lib.view.swipeback;

import androidx.annotation.Nullable;

/** A screen that leaves a floating entry when it is swiped away: its title, type, address and description. */
public interface SwipeBackListener {
    @Nullable
    String getFloatingTitle();

    @Nullable
    Integer getFloatingType();

    @Nullable
    String getFloatingLink();

    @Nullable
    String getFloatingDesc();
}
