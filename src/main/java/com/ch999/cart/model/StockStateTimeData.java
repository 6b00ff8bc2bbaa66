/*
 * Gathers the confirm page's stock, delivery, payment and pricing answer into one object. It
 * covers product groups (reusing OrderProductBean), stock lines, payment choices, express and
 * freight options, appointment days and slots, and pick-up offers. It also holds the recovery
 * offer, reminders, government coupon and subsidy data, recommended parts and summary texts. Most
 * getters pass fields through and may return null, but getPay, AppointToShopTimeBean.getItem,
 * ExpressBean.getExpressType and AccessBean.getRightPrice substitute empty values. Changes are
 * kept only through the setters on PayBean and on the recommended-part items.
 */
package com.ch999.cart.model;

import com.ch999.jiujibase.data.DialogInfo;
import com.ch999.jiujibase.data.RealNameData;

import java.util.ArrayList;
import java.util.List;

/** The confirm page's stock, delivery, payment and price answer (order/confirm/stockPrice). */
public class StockStateTimeData {
    private List<OrderProductBean> product;
    private List<StockBean> stock;
    private List<PayBean> pay;
    private ExpressBean express;
    private ExpressFeeBean expressFee;
    /**
     * Declared as ArrayList, not List, as is PririlixExpressBean.appointTime2; both hold the same
     * AppointToShopTimeBean days.
     */
    private ArrayList<AppointToShopTimeBean> appointToShopTime;
    /**
     * Reuses CartConfirmOrderEntity.DistributionBean, so its shape follows that class rather than
     * anything declared here.
     */
    private CartConfirmOrderEntity.DistributionBean lockDistribution;
    /**
     * Street pick-up and quick pick-up share the StreetPickUpInfo type, so the same fields and
     * null rules apply to both.
     */
    private StreetPickUpInfo streetPickUpInfo;
    private StreetPickUpInfo quickPickUpInfo;
    private AccessBean access;
    private WeatherWarningBean weatherWarning;
    /**
     * hour3RemindFlag is false when unset; hour3RemindMsgs has no default and may be null even
     * when the flag is true, since nothing here links them.
     */
    private boolean hour3RemindFlag;
    private List<Hour3RemindMsgsBean> hour3RemindMsgs;
    private GovernmentCouponInfo governmentCouponInfo;
    /**
     * GovInfoSubsidyData is a Kotlin class whose haveGov defaults to false and priceType to 1.
     */
    private GovInfoSubsidyData govInfo;
    private OrderRecommendPartsBean orderRecommendParts;
    /**
     * totalEconomize is a double, 0.0 when unset, while totalEconomizeLabel carries its text.
     */
    private double totalEconomize;
    private String totalEconomizeLabel;
    private String iphoneDepositMessage;
    private String areaPriceTips;
    private String warmTips;
    /**
     * CommitOrderEntity declares a string field of the same name.
     */
    private String stockPosition;
    private String bottomTips;

    /**
     * product and stock return null when unset, unlike getPay below.
     */
    public List<OrderProductBean> getProduct() { return product; }
    public List<StockBean> getStock() { return stock; }
    /**
     * A null pay list becomes a fresh empty ArrayList on each call, so adding to the result
     * changes nothing stored; loops over it need no null check.
     */
    public List<PayBean> getPay() { return pay == null ? new ArrayList<>() : pay; }
    public ExpressBean getExpress() { return express; }
    public ExpressFeeBean getExpressFee() { return expressFee; }
    public ArrayList<AppointToShopTimeBean> getAppointToShopTime() { return appointToShopTime; }
    public CartConfirmOrderEntity.DistributionBean getLockDistribution() { return lockDistribution; }
    public StreetPickUpInfo getStreetPickUpInfo() { return streetPickUpInfo; }
    public StreetPickUpInfo getQuickPickUpInfo() { return quickPickUpInfo; }
    public AccessBean getAccess() { return access; }
    public WeatherWarningBean getWeatherWarning() { return weatherWarning; }
    public boolean isHour3RemindFlag() { return hour3RemindFlag; }
    public List<Hour3RemindMsgsBean> getHour3RemindMsgs() { return hour3RemindMsgs; }
    public GovernmentCouponInfo getGovernmentCouponInfo() { return governmentCouponInfo; }
    public GovInfoSubsidyData getGovInfo() { return govInfo; }
    public OrderRecommendPartsBean getOrderRecommendParts() { return orderRecommendParts; }
    public double getTotalEconomize() { return totalEconomize; }
    public String getTotalEconomizeLabel() { return totalEconomizeLabel; }
    public String getIphoneDepositMessage() { return iphoneDepositMessage; }
    public String getAreaPriceTips() { return areaPriceTips; }
    public String getWarmTips() { return warmTips; }
    public String getStockPosition() { return stockPosition; }
    public String getBottomTips() { return bottomTips; }

    public static class StockBean {
        /**
         * stockStateAssociatedId is an int; OrderProductBean.ProductBean declares a field of the
         * same name.
         */
        private int stockStateAssociatedId;
        private String stockStatus;
        private String stockTitle;
        private String stockText;

        public int getStockStateAssociatedId() { return stockStateAssociatedId; }
        public String getStockStatus() { return stockStatus; }
        public String getStockTitle() { return stockTitle; }
        public String getStockText() { return stockText; }
    }

    /** A way to pay; the id is what the order's pay field carries. */
    public static class PayBean {
        private int id;
        private String name;
        private String icon;
        private String tips;
        /**
         * enable and selected are independent flags. setSelected changes only this bean and
         * nothing here clears the others, so switching payment means clearing selected on the rest
         * as well.
         */
        private boolean enable;
        private boolean selected;

        public int getId() { return id; }
        public String getName() { return name; }
        public String getIcon() { return icon; }
        public String getTips() { return tips; }
        public boolean isEnable() { return enable; }
        public boolean isSelected() { return selected; }
        public void setSelected(boolean selected) { this.selected = selected; }
    }

    /** A day of appointment times (label) with its time slots. */
    public static class AppointToShopTimeBean {
        private String label;
        private List<ItemBeanX> item;

        public String getLabel() { return label; }
        /**
         * Null becomes a new empty list on each call, so a day without slots can still be
         * iterated; writes to the returned list are lost when the field is null.
         */
        public List<ItemBeanX> getItem() { return item == null ? new ArrayList<>() : item; }

        public static class ItemBeanX {
            private String label;
            private String value;

            public String getLabel() { return label; }
            public String getValue() { return value; }
        }
    }

    public static class ExpressBean {
        private boolean display;
        private boolean shipImmediately;
        private String sendStockName;
        private String expectTimeTag;
        private String immediateExpectTimeTag;
        private String immediateExpectTimeTagIcon;
        private String estimateArriveTime;
        private String immediateEstimateArriveTime;
        private String estimateSendTime;
        private ExpressTypeBean expressType;
        private PririlixExpressBean pririlixExpress;
        private ExpressDeliveryTimeBean expressDeliveryTime;

        public boolean isDisplay() { return display; }
        public boolean isShipImmediately() { return shipImmediately; }
        public String getSendStockName() { return sendStockName; }
        public String getExpectTimeTag() { return expectTimeTag; }
        public String getImmediateExpectTimeTag() { return immediateExpectTimeTag; }
        public String getImmediateExpectTimeTagIcon() { return immediateExpectTimeTagIcon; }
        public String getEstimateArriveTime() { return estimateArriveTime; }
        public String getImmediateEstimateArriveTime() { return immediateEstimateArriveTime; }
        public String getEstimateSendTime() { return estimateSendTime; }
        /**
         * A missing expressType yields a new ExpressTypeBean on every call, with type 0 and null
         * strings; nothing set on it is kept.
         */
        public ExpressTypeBean getExpressType() { return expressType == null ? new ExpressTypeBean() : expressType; }
        public PririlixExpressBean getPririlixExpress() { return pririlixExpress; }
        public ExpressDeliveryTimeBean getExpressDeliveryTime() { return expressDeliveryTime; }

        public static class ExpressTypeBean {
            /**
             * type is an int, and 0 is also what the fallback bean above carries, so a 0 cannot
             * tell an absent express type from one sent as 0.
             */
            private int type;
            private String label;
            private String icon2;

            public int getType() { return type; }
            public String getLabel() { return label; }
            public String getIcon2() { return icon2; }
        }

        /** The shop's own express: whether it takes appointments, and their times. */
        public static class PririlixExpressBean {
            private boolean support;
            /**
             * Uses the outer AppointToShopTimeBean, so the shop's own express appointment times
             * have the same day-and-slot shape as store appointments.
             */
            private ArrayList<AppointToShopTimeBean> appointTime2;

            public boolean isSupport() { return support; }
            public ArrayList<AppointToShopTimeBean> getAppointTime2() { return appointTime2; }
        }

        public static class ExpressDeliveryTimeBean {
            /**
             * The flag is a primitive, false when unset; the label, time and tip strings may then
             * be null.
             */
            private boolean haveExpressDeliveryTime;
            private String expressDeliveryTimeLabel;
            private String expressDeliveryTime;
            private String expressDeliveryTimeTip;

            public boolean isHaveExpressDeliveryTime() { return haveExpressDeliveryTime; }
            public String getExpressDeliveryTimeLabel() { return expressDeliveryTimeLabel; }
            public String getExpressDeliveryTime() { return expressDeliveryTime; }
            public String getExpressDeliveryTimeTip() { return expressDeliveryTimeTip; }
        }
    }

    /** Fast send or expedited delivery and the freight figures. */
    public static class ExpressFeeBean {
        /**
         * Fees and texts are strings and the flags are primitives defaulting to false; any
         * arithmetic on fastFee, actualFee, discountFee or originalFee needs parsing first.
         */
        private boolean canFastSend;
        private boolean canExpeditedDelivery;
        private boolean selectFastSend;
        private String icon;
        private String tipIcon;
        private String tipPic;
        private String title;
        private String fastFee;
        private String actualFee;
        private String discountFee;
        private String originalFee;
        private String expeditedText;
        private String expeditedTextColor;
        private String fastText;
        private String normalText;

        public boolean isCanFastSend() { return canFastSend; }
        public boolean isCanExpeditedDelivery() { return canExpeditedDelivery; }
        public boolean isSelectFastSend() { return selectFastSend; }
        public String getIcon() { return icon; }
        public String getTipIcon() { return tipIcon; }
        public String getTipPic() { return tipPic; }
        public String getTitle() { return title; }
        public String getFastFee() { return fastFee; }
        public String getActualFee() { return actualFee; }
        public String getDiscountFee() { return discountFee; }
        public String getOriginalFee() { return originalFee; }
        public String getExpeditedText() { return expeditedText; }
        public String getExpeditedTextColor() { return expeditedTextColor; }
        public String getFastText() { return fastText; }
        public String getNormalText() { return normalText; }
    }

    /** Street pick-up or quick pick-up offer. */
    public static class StreetPickUpInfo {
        /**
         * Boxed Boolean, so canShow can be null besides true and false; unboxing a null in a
         * condition throws NullPointerException.
         */
        private Boolean canShow;
        /**
         * needConfirm sits beside dialogInfo, a DialogInfo from the base library that is null when
         * unset.
         */
        private boolean needConfirm;
        private DialogInfo dialogInfo;
        private String icon;
        private String title;
        private String text;

        public Boolean getCanShow() { return canShow; }
        public boolean isNeedConfirm() { return needConfirm; }
        public DialogInfo getDialogInfo() { return dialogInfo; }
        public String getIcon() { return icon; }
        public String getTitle() { return title; }
        public String getText() { return text; }
    }

    /** The old-machine recovery offer. */
    public static class AccessBean {
        private String icon2;
        private String rightText;
        private String rightPrice;
        private String bottomText;

        public String getIcon2() { return icon2; }
        public String getRightText() { return rightText; }
        /**
         * Null becomes an empty string here, while the other AccessBean getters pass null through.
         */
        public String getRightPrice() { return rightPrice == null ? "" : rightPrice; }
        public String getBottomText() { return bottomText; }
    }

    public static class WeatherWarningBean {
        /**
         * Read through isIsBad; false when unset.
         */
        private boolean isBad;
        private String text;
        private String icon;

        public boolean isIsBad() { return isBad; }
        public String getText() { return text; }
        public String getIcon() { return icon; }
    }

    public static class Hour3RemindMsgsBean {
        private String msg;
        private String link;

        public String getMsg() { return msg; }
        public String getLink() { return link; }
    }

    /** The government coupon in use: whether it needs a real-name invoice, and that invoice. */
    public static class GovernmentCouponInfo {
        private boolean showInvoice;
        /**
         * RealNameData from the base library; null when unset.
         */
        private RealNameData invoiceInfo;
        private String invoiceTip;

        /**
         * showInvoice is read through showGovernmentCouponInvoice, a name without a get or is
         * prefix; false when unset.
         */
        public boolean showGovernmentCouponInvoice() { return showInvoice; }
        public RealNameData getInvoiceInfo() { return invoiceInfo; }
        public String getInvoiceTip() { return invoiceTip; }
    }

    /** Parts recommended with the order. */
    public static class OrderRecommendPartsBean {
        private String descrip;
        /**
         * economize is a double, 0.0 when unset, while each item's prices stay strings.
         */
        private double economize;
        private List<ListBean> list;

        public String getDescrip() { return descrip; }
        public double getEconomize() { return economize; }
        /**
         * Returns null when unset, unlike getItem and getPay.
         */
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            /**
             * ppid is a String here though other beans in the model hold it as an int, so
             * comparing across them needs a conversion.
             */
            private String ppid;
            private String name;
            private String imagePath;
            private String totalPrice;
            private String reducePrice;
            private int count;
            private boolean canClickLocal;

            public String getPpid() { return ppid; }
            public String getName() { return name; }
            public String getImagePath() { return imagePath; }
            public String getTotalPrice() { return totalPrice; }
            public String getReducePrice() { return reducePrice; }
            public int getCount() { return count; }
            /**
             * count and canClickLocal have setters, so an item's quantity and click state can be
             * changed in place; the price strings are not recalculated when count changes.
             */
            public void setCount(int count) { this.count = count; }
            public boolean isCanClickLocal() { return canClickLocal; }
            public void setCanClickLocal(boolean canClickLocal) { this.canClickLocal = canClickLocal; }
        }
    }
}
