package com.ch999.cart.model;

/** The priced line of one basket row in the arrival-price answer. */
public class BasketsBean {
    private String basketId;
    private String priceText;
    private String realUnitPrice;

    public String getBasketId() {
        return basketId;
    }

    public String getPriceText() {
        return priceText;
    }

    public String getRealUnitPrice() {
        return realUnitPrice;
    }
}
