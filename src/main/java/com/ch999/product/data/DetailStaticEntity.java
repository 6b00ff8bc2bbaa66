/*
 * Holds the cached half of a product detail as public fields that callers read and assign
 * directly, with no accessors or checks. The nested beans give the parameter rows, the review and
 * ask counts, and the brand zone. The kept values are the pictures, the video, the 3D picture and
 * the warranty quotation.
 */
package com.ch999.product.data;

import java.util.List;

/**
 * The detail's cached part (sc/products/getDetailStatic/v3): name, pictures, params, comment and
 * ask-everyone summaries, brand zone and the warranty quotation.
 */
public class DetailStaticEntity {
    public String ppid;
    public String textPpid;
    public List<String> closeUpPic;
    public String video;
    /**
     * Kept as text, so any numeric use needs parsing by the caller.
     */
    public String price;
    public String threeDimensionalPicture;
    /**
     * Left untyped here; a holder such as ProWarranty treats a null value as "no warranty floor"
     * and hides it.
     */
    public Object maintenanceQuotationBO;
    public boolean isMobile;
    public List<ParamsBean> params;
    public CommentBean comment;
    public AskEveryOneBean askEveryOne;
    public MonopolyBean monopoly;

    public static class ProTagBean {
        public String priceText;
        public int proType;
        public double price;
        public String tag;
        /**
         * Starts as an empty string, so a tag built without a link reads "" rather than null.
         */
        public String url = "";
    }

    public static class MonopolyBean {
        public String brandName;
        public String brandStoreLink;
        public List<Object> productList;
    }

    public static class CommentBean {
        public int count;
        public String goodRate;
        /** The product whose reviews these are (review area). */
        public String ppid;
    }

    public static class AskEveryOneBean {
        public int count;
    }

    public static class HedgeBean {
        public String content;
        public String link;
    }

    public static class ParamsBean {
        public String name;
        public String value;
        /**
         * Marks a parameter row for the detail view, as opposed to the full parameter list.
         */
        public boolean isDetailShow;
        public String imgPath;
    }
}
