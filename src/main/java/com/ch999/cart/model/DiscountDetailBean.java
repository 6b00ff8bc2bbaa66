/*
 * Holds the bottom bar's figures as text. The payable total and the total discount share one
 * TotalBean type, detailItems lists the single discount lines, and activityFilter and govInfo
 * carry the optional make-up-order offer and subsidy block. Amounts stay strings, so nothing here
 * adds them up.
 */
package com.ch999.cart.model;

import java.util.ArrayList;
import java.util.List;

/** The bottom bar's totals: payable total, discount lines, the make-up-order offer and gov subsidy. */
public class DiscountDetailBean {
    private String title;
    private TotalBean total;
    private TotalBean totalDiscount;
    /**
     * Starts as an empty list, while activityFilter and govInfo have no initializer and are null
     * when nothing sets them, so callers check those two before use.
     */
    private List<DetailItem> detailItems = new ArrayList<>();
    private ActivityFilterBean activityFilter;
    private GovInfo govInfo;

    public String getTitle() {
        return title;
    }

    public TotalBean getTotal() {
        return total;
    }

    public TotalBean getTotalDiscount() {
        return totalDiscount;
    }

    public List<DetailItem> getDetailItems() {
        return detailItems;
    }

    public ActivityFilterBean getActivityFilter() {
        return activityFilter;
    }

    public GovInfo getGovInfo() {
        return govInfo;
    }

    public static class TotalBean {
        private String name;
        private String discountText;
        /**
         * selectCount is an int, so a missing value reads as 0 on both total and totalDiscount.
         */
        private int selectCount;

        public String getName() {
            return name;
        }

        public String getDiscountText() {
            return discountText;
        }

        public int getSelectCount() {
            return selectCount;
        }
    }

    public static class DetailItem {
        private String name;
        private String discountText;

        public String getName() {
            return name;
        }

        public String getDiscountText() {
            return discountText;
        }
    }

    public static class ActivityFilterBean {
        private String name;
        private String discountText;
        private String filterTitle;
        private boolean directLink;
        private String filterLink;
        private String directTitle;
        private String basketId;
        private String cartGroupType;

        public String getName() {
            return name;
        }

        public String getDiscountText() {
            return discountText;
        }

        public String getFilterTitle() {
            return filterTitle;
        }

        /**
         * Uses the get prefix for a primitive boolean and returns false when the field is unset.
         */
        public boolean getDirectLink() {
            return directLink;
        }

        public String getFilterLink() {
            return filterLink;
        }

        public String getDirectTitle() {
            return directTitle;
        }

        public String getBasketId() {
            return basketId;
        }

        public String getCartGroupType() {
            return cartGroupType;
        }
    }

    public static class GovInfo {
        /**
         * Boxed Boolean, so it can be null as well as true or false. Unboxing a null in a
         * condition throws NullPointerException, so comparing with Boolean.TRUE avoids that.
         */
        private Boolean haveGov;
        private String tips;
        private String onHandPrice;
        private String discountPrice;
        private String originPrice;

        public Boolean getHaveGov() {
            return haveGov;
        }

        public String getTips() {
            return tips;
        }

        public String getOnHandPrice() {
            return onHandPrice;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public String getOriginPrice() {
            return originPrice;
        }
    }
}
