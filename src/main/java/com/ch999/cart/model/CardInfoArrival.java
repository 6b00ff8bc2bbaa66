package com.ch999.cart.model;

import java.util.ArrayList;
import java.util.List;

/** The arrival price of one cart group: its total, saving and priced baskets. */
public class CardInfoArrival {
    private String cartId;
    private String totalPrice;
    private String economize;
    private List<BasketsBean> baskets = new ArrayList<>();

    public String getCartId() {
        return cartId;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getEconomize() {
        return economize;
    }

    public List<BasketsBean> getBaskets() {
        return baskets;
    }
}
