package com.ch999.cart.model;

/**
 * One row of the cart list: the style says what the row shows (6 group, 7 cleared group, 2 empty
 * cart, 8 ad, 4 recommendation title, 3 recommended goods, 1 DIY basket) and the object holds its data.
 */
public class CartStyleBean {
    private final int style;
    private final Object object;

    public CartStyleBean(int style, Object object) {
        this.style = style;
        this.object = object;
    }

    public int getStyle() {
        return style;
    }

    public Object getObject() {
        return object;
    }
}
