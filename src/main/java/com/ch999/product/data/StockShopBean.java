package com.ch999.product.data;

import java.util.List;

/** Stores that hold the listed products, and the store the server suggests. */
public class StockShopBean {
    private ShopBean selectedShop;
    private List<StockShop> stockShops;

    public ShopBean getSelectedShop() { return selectedShop; }
    public List<StockShop> getStockShops() { return stockShops; }

    public static class ShopBean {
        private String shopId;
        private String fullName;

        public String getShopId() { return shopId; }
        public String getFullName() { return fullName; }
    }

    /** The stock of one product in the chosen store. */
    public static class StockShop {
        private int ppid;
        private String text;

        public int getPpid() { return ppid; }
        public String getText() { return text; }
    }
}
