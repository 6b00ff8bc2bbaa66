package com.ch999.product.helper;

import androidx.annotation.NonNull;

import com.ch999.product.data.ProductSearchListFloatingBean;

/** Gives a swiped-away list's floating entry, built anew from the list's state on each call. */
public interface FloatingBeanProvider {
    @NonNull
    ProductSearchListFloatingBean createFloatingBean();

    default String getFloatingTitle() {
        return createFloatingBean().getTitle();
    }

    default Integer getFloatingType() {
        return ProductSearchListFloatingBean.FLOATING_TYPE_SEARCH_LIST;
    }

    default String getFloatingLink() {
        return createFloatingBean().getLink();
    }

    default String getFloatingDesc() {
        return createFloatingBean().getDesc();
    }
}
