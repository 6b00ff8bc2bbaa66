package com.ch999.jiujibase.data;

/** The user's DIY build list: how many parts it holds. */
public class DiyBasketData {
    private int count;

    public int getCount() {
        return count;
    }
}
