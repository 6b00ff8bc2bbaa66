/*
 * A one-entry map that stores, under "outOfStock", the result of fragment.hasBackorder for the
 * ppid at position index of skuBean.getList(), computed once when the map is built.
 */
package com.ch999.cart.view;

import com.ch999.cart.model.CartProductSpecData;

import java.util.HashMap;
import java.util.List;

class OutOfStockMap extends HashMap{
    final CartInfoFragment fragment;
    final CartProductSpecData.SkuBean skuBean;
    final int index;
    final List skusBeans;

    OutOfStockMap(CartInfoFragment fragment, CartProductSpecData.SkuBean skuBean, int i, List list) {
        this.fragment = fragment;
        this.skuBean = skuBean;
        this.index = i;
        this.skusBeans = list;

        put("outOfStock", this.fragment.hasBackorder(skuBean.getList().get(index).getPpid(), skusBeans));
    }
}
