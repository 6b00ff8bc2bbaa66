/*
 * Holds the city-dependent half of a product detail as public fields: accessories, trade-in link,
 * promotions with their gift options, instalment detail, the advert and the packages from the base
 * module. GuessYouLike reuses the accessory row type with page numbers, so the recommendation feed
 * and the accessory list share one item shape.
 */
package com.ch999.product.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The detail's city part (cc/products/productCityDetail/v4): promotions, accessories, trade-in
 * subsidy, instalments, advert; and the guess-you-like page.
 */
public class ProCityDetailEntity {
    public RecommendBean accessories;
    public TradeInBean tradeIn;
    public List<PromotionsBean> promotions;
    public InstalmentBean instalment;
    public ProductAdBean productAd;
    public List<com.ch999.jiujibase.data.ProductPackageBean> packages;

    public static class TradeInBean {
        public String subsidyAppUrl;
    }

    /**
     * Paging for the guess-you-like feed; more can be requested while currentPage is below
     * totalPage, e.g. page 2 of 5.
     */
    public static class GuessYouLike {
        public int currentPage;
        public int totalPage;
        /**
         * Uses the same row type as RecommendBean, so one item layout can render both lists.
         */
        public List<RecommendBean.ListBeanX> list;
    }

    public static class ProductAdBean {
        public String imagePath;
        public String link;
    }

    public static class InstalmentBean {
        /**
         * Entries stay untyped; their shape is not fixed by this class.
         */
        public List<Object> detail;
    }

    public static class RecommendBean {
        /**
         * Starts as an empty list, so a bean built without rows iterates as empty instead of
         * throwing.
         */
        public List<ListBeanX> list = new ArrayList<>();
        public String link;

        public static class ListBeanX {
            public int ppid;
            public String name;
            public String imagePath;
            public String price;
        }
    }

    public static class PromotionsBean {
        public String id;
        public int promotionType;
        public String title;
        public String priceText;
        public String price;
        public int style;
        public boolean isIntegralExchange;
        /** 0: every gift comes with the buy; n > 0: the buyer chooses n gifts. */
        public int type;
        public boolean filterMemberLevel;
        /**
         * Starts empty, like each option's gift list, so a promotion without member-level options
         * is safe to loop over.
         */
        public List<Option> options = new ArrayList<>();

        public boolean isIntegralExchange() {
            return isIntegralExchange;
        }

        /**
         * Returns the raw flag; a true value asks for the member-level split of the options to be
         * shown.
         */
        public boolean showFilterMemberLevel() {
            return filterMemberLevel;
        }

        /**
         * One member-level tier of a promotion, with its own text, tips and gift list.
         */
        public static class Option {
            public String memberLevel;
            public String description;
            public String tips;
            public List<GiftBean> list = new ArrayList<>();
        }

        public static class GiftBean {
            public String imagePath;
            public String link;
            public int ppid;
        }
    }
}
