package com.ch999.product.helper;

import androidx.annotation.NonNull;

import com.ch999.product.data.ProducListSearchEntity;

/** Taps in the list's own rows that change the search: a picture screening, or another search type. */
public interface ScreeningListener {
    void onImageScreenClick(@NonNull ProducListSearchEntity.ScreeningBean.ValueBean valueBean);

    void onSearchTypeChange(@NonNull String searchType);
}
