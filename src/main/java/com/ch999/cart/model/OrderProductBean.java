/*
 * Describes one group of the confirm page: group-level price strings and flags, a GroupTypeBean
 * with title, type and rush countdown, and the ProductBean list. Each product carries its price
 * texts, tags, gifts, packing, services and year package. Several getters substitute defaults for
 * null: callers get "0" for the two price strings and a fresh GroupTypeBean for a missing group
 * type, while the other object fields pass null through. Only YearPackageInCart can be changed,
 * through setUseYearPackage.
 */
package com.ch999.cart.model;

import java.util.ArrayList;
import java.util.List;

/** One group of products on the confirm page (a plain group, a package, a rush buy, a trade-in). */
public class OrderProductBean {
    private int id;
    private boolean isGroup;
    private boolean hasOldMachine;
    /**
     * totalPriceUse is a flag beside totalPrice; neither getter depends on it, so reading
     * totalPrice still yields a value, "0" when null.
     */
    private boolean totalPriceUse;
    private String totalPrice;
    private String originalTotalPrice;
    private String economize;
    private String depositReservationPrice;
    private GroupTypeBean groupType;
    private List<ProductBean> product = new ArrayList<>();

    public int getId() { return id; }
    public boolean isIsGroup() { return isGroup; }
    public boolean isHasOldMachine() { return hasOldMachine; }
    public boolean isTotalPriceUse() { return totalPriceUse; }
    /**
     * Null becomes "0", so the result can be parsed as a number without a null check; a missing
     * deposit price gets the same treatment below.
     */
    public String getTotalPrice() { return totalPrice == null ? "0" : totalPrice; }
    public String getOriginalTotalPrice() { return originalTotalPrice; }
    public String getEconomize() { return economize; }
    public String getDepositReservationPrice() { return depositReservationPrice == null ? "0" : depositReservationPrice; }
    /**
     * A missing groupType yields a new empty GroupTypeBean on every call, with null strings and 0
     * seconds. Nothing set on it is kept, and two calls return different objects.
     */
    public GroupTypeBean getGroupType() { return groupType == null ? new GroupTypeBean() : groupType; }
    public List<ProductBean> getProduct() { return product; }

    public static class GroupTypeBean {
        private String title;
        private String description;
        private String cartGroupType;
        /**
         * Remaining rush time in seconds as a long; 0 when absent, which is also what the fallback
         * GroupTypeBean carries.
         */
        private long rushResidueSeconds;

        public String getTitle() { return title; }
        public String getDescription() { return description; }
        public String getCartGroupType() { return cartGroupType; }
        public long getRushResidueSeconds() { return rushResidueSeconds; }
    }

    public static class ProductBean {
        private int basketId;
        private int ppid;
        private int count;
        private int sourceType;
        private int stockStateAssociatedId;
        private String name;
        private String spec;
        private String imagePath;
        private String price;
        private String originalPrice;
        private String originalPriceText;
        private String saleText;
        private String bottomTips;
        private String restrictedPurchaseTip;
        private String serviceSelected;
        private boolean isOldMachine;
        private boolean mobile;
        private boolean restrictedPurchase;
        private SaveMoneyTagBean saveMoneyTag;
        /**
         * Starts as an empty SevenDaysReturnBean, so getSevenDaysReturn() is non-null by default
         * though its text may be null. saveMoneyTag, sourceTypeTag and yearPackageInCart have no
         * initializer and can be null.
         */
        private SevenDaysReturnBean sevenDaysReturn = new SevenDaysReturnBean();
        private SourceTypeTagBean sourceTypeTag;
        private YearPackageInCart yearPackageInCart;
        /**
         * gift and packing start empty, so iterating them needs no null check.
         */
        private List<GiftBean> gift = new ArrayList<>();
        private List<PackingBean> packing = new ArrayList<>();
        /**
         * Uses CartProductSpecData.PririlixServiceBean, so each service here carries its own
         * option list whose entries hold price, ppid and a bought flag.
         */
        private List<CartProductSpecData.PririlixServiceBean> service = new ArrayList<>();

        public int getBasketId() { return basketId; }
        public int getPpid() { return ppid; }
        public int getCount() { return count; }
        public int getSourceType() { return sourceType; }
        public int getStockStateAssociatedId() { return stockStateAssociatedId; }
        public String getName() { return name; }
        public String getSpec() { return spec; }
        public String getImagePath() { return imagePath; }
        public String getPrice() { return price; }
        public String getOriginalPrice() { return originalPrice; }
        public String getOriginalPriceText() { return originalPriceText; }
        public String getSaleText() { return saleText; }
        public String getBottomTips() { return bottomTips; }
        public String getRestrictedPurchaseTip() { return restrictedPurchaseTip; }
        public String getServiceSelected() { return serviceSelected; }
        public boolean isIsOldMachine() { return isOldMachine; }
        public boolean isMobile() { return mobile; }
        public boolean isRestrictedPurchase() { return restrictedPurchase; }
        public SaveMoneyTagBean getSaveMoneyTag() { return saveMoneyTag; }
        public SevenDaysReturnBean getSevenDaysReturn() { return sevenDaysReturn; }
        public SourceTypeTagBean getSourceTypeTag() { return sourceTypeTag; }
        public YearPackageInCart getYearPackageInCart() { return yearPackageInCart; }
        public List<GiftBean> getGift() { return gift; }
        public List<PackingBean> getPacking() { return packing; }
        public List<CartProductSpecData.PririlixServiceBean> getService() { return service; }

        public static class SaveMoneyTagBean {
            private String prefix;
            private String text;

            public String getPrefix() { return prefix; }
            public String getText() { return text; }
        }

        public static class SevenDaysReturnBean {
            private String text;

            public String getText() { return text; }
        }

        public static class SourceTypeTagBean {
            private String text;
            private String textColor;
            private String bgStartColor;
            private String bgEndColor;

            public String getText() { return text; }
            public String getTextColor() { return textColor; }
            public String getBgStartColor() { return bgStartColor; }
            public String getBgEndColor() { return bgEndColor; }
        }

        public static class GiftBean {
            private String name;
            private int count;

            public String getName() { return name; }
            public int getCount() { return count; }
        }

        public static class PackingBean {
            private String name;
            private String price;
            private boolean isBought;

            public String getName() { return name; }
            public String getPrice() { return price; }
            public boolean isIsBought() { return isBought; }
        }

        /** The year package bound to the product in the cart. */
        public static class YearPackageInCart {
            /**
             * basketId is a long here while ProductBean.basketId is an int; keep the types apart
             * when comparing the two.
             */
            private long basketId;
            private String name;
            private String price;
            private int usedCount;
            private boolean canUse;
            /**
             * The only field in this file with a setter, so a change made through
             * setUseYearPackage is held on this object while canUse and usedCount stay as set.
             */
            private boolean useYearPackage;

            public long getBasketId() { return basketId; }
            public String getName() { return name; }
            public String getPrice() { return price; }
            public int getUsedCount() { return usedCount; }
            public boolean isCanUse() { return canUse; }
            public boolean isUseYearPackage() { return useYearPackage; }
            public void setUseYearPackage(boolean useYearPackage) { this.useYearPackage = useYearPackage; }
        }
    }
}
