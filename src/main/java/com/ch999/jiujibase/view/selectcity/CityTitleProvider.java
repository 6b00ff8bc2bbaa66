package com.ch999.jiujibase.view.selectcity;

import android.widget.TextView;

import androidx.annotation.Nullable;

/** Gives the view that shows the chosen city. */
public interface CityTitleProvider {
    @Nullable
    TextView getTitleView();
}
