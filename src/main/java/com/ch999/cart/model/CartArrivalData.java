package com.ch999.cart.model;

import java.util.ArrayList;
import java.util.List;

/** The server's prices for the selected cart rows: per-group totals and the discount breakdown. */
public class CartArrivalData {
    private DiscountDetailBean discountDetail;
    private List<CardInfoArrival> cartList = new ArrayList<>();

    public DiscountDetailBean getDiscountDetail() {
        return discountDetail;
    }

    public List<CardInfoArrival> getCartList() {
        return cartList;
    }
}
