package com.ch999.product.data;

import java.util.List;

/** A product's price trend (products/priceTrend/v1): its title and the price of each day. */
public class ProductPriceTrendEntity {
    private String title;
    private List<PriceTrendsBean> priceTrends;

    public String getTitle() {
        return title;
    }

    public List<PriceTrendsBean> getPriceTrends() {
        return priceTrends;
    }

    public static class PriceTrendsBean {
        private String date;
        private double price;

        public String getDate() {
            return date;
        }

        public double getPrice() {
            return price;
        }
    }
}
