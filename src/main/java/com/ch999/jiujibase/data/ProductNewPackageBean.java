package com.ch999.jiujibase.data;

/** A package of products sold together. */
public class ProductNewPackageBean {

    /** One product of a package. */
    public static class GoodsBean {
        private int ppid;
        private String name;
        private String picUrl;
        private String reducedPrice;
        private Double originalPrice;

        public int getPpid() {
            return ppid;
        }

        public String getName() {
            return name;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getReducedPrice() {
            return reducedPrice;
        }

        public Double getOriginalPrice() {
            return originalPrice;
        }
    }
}
