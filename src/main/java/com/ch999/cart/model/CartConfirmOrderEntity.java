/*
 * Carries the confirm page's parsed order answer as plain fields with getters. Only product,
 * coupon and the nested selected flags have setters, so they are the only values with a way to
 * change after parsing. The lists, appointPerson, pririlixCorn and balance start as empty objects.
 * store, coupon, memberInterest, integral, tradeIn, tradeInTheOldPops and the strings start null,
 * so readers check those before use.
 */
package com.ch999.cart.model;

import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.data.IntegralBean;
import com.ch999.jiujibase.data.StoreBean;
import com.ch999.jiujibase.model.CouponBean;

import java.util.ArrayList;
import java.util.List;

/** The confirm page's order (order/confirm/v1): products, delivery, coupons, points, balance. */
public class CartConfirmOrderEntity {
    /**
     * Each entry is one OrderProductBean; setProduct swaps the whole list rather than editing it.
     */
    private List<OrderProductBean> product = new ArrayList<>();
    private List<DistributionBean> distribution = new ArrayList<>();
    private List<AddressBean> address = new ArrayList<>();
    private StoreBean store;
    private AppointPersonBean appointPerson = new AppointPersonBean();
    private CouponBean coupon;
    private MemberInterestBean memberInterest;
    private IntegralBean integral;
    /**
     * pririlixCorn and balance share IntegralBean with integral, but only integral starts null.
     */
    private IntegralBean pririlixCorn = new IntegralBean();
    private IntegralBean balance = new IntegralBean();
    private TradeInBean tradeIn;
    private TradeInTheOldPops tradeInTheOldPops;
    /**
     * freight is a String, kept as given rather than parsed as a number.
     */
    private String freight;
    private String submitOrderText;
    private String ch999Id;
    private String pointCouponSuperpositionStr;
    /**
     * This flag and pointCouponSuperpositionStr are kept apart. Being a primitive, it reads false
     * when absent, as do selectRecover and showGuide.
     */
    private boolean pointCouponSuperposition;
    private boolean selectRecover;
    private boolean showGuide;

    public List<OrderProductBean> getProduct() { return product; }
    public void setProduct(List<OrderProductBean> product) { this.product = product; }
    public List<DistributionBean> getDistribution() { return distribution; }
    public List<AddressBean> getAddress() { return address; }
    public StoreBean getStore() { return store; }
    public AppointPersonBean getAppointPerson() { return appointPerson; }
    public CouponBean getCoupon() { return coupon; }
    public void setCoupon(CouponBean coupon) { this.coupon = coupon; }
    public MemberInterestBean getMemberInterest() { return memberInterest; }
    public IntegralBean getIntegral() { return integral; }
    public IntegralBean getPririlixCorn() { return pririlixCorn; }
    public IntegralBean getBalance() { return balance; }
    public TradeInBean getTradeIn() { return tradeIn; }
    public TradeInTheOldPops getTradeInTheOldPops() { return tradeInTheOldPops; }
    public String getFreight() { return freight; }
    public String getSubmitOrderText() { return submitOrderText; }
    public String getCh999Id() { return ch999Id; }
    public String getPointCouponSuperpositionStr() { return pointCouponSuperpositionStr; }
    public boolean isPointCouponSuperposition() { return pointCouponSuperposition; }
    public boolean isSelectRecover() { return selectRecover; }
    public boolean isShowGuide() { return showGuide; }

    /** A way to get the order: 1 store pick-up, 4 home delivery. */
    public static class DistributionBean {
        private int id;
        private String name;
        private boolean enable;
        private boolean selected;

        /**
         * setSelected changes only this entry's flag; nothing here clears the others or checks
         * enable.
         */
        public int getId() { return id; }
        public String getName() { return name; }
        public boolean isEnable() { return enable; }
        public boolean isSelected() { return selected; }
        public void setSelected(boolean selected) { this.selected = selected; }
    }

    /**
     * Name and phone of the person booked for the order; both start null.
     */
    public static class AppointPersonBean {
        private String name;
        private String phone;

        public String getName() { return name; }
        public String getPhone() { return phone; }
    }

    /**
     * subsidyMoney is a double, whereas TradeInTheOldPops keeps its total subsidy as a String.
     */
    public static class TradeInBean {
        private String title;
        private String content;
        private double subsidyMoney;

        public String getTitle() { return title; }
        public String getContent() { return content; }
        public double getSubsidyMoney() { return subsidyMoney; }
    }

    /** The trade-in question asked when the page opens, with its choices. */
    public static class TradeInTheOldPops {
        private String title;
        private String content;
        private String totalSubsidyAmount;
        private List<ItemBean> items = new ArrayList<>();

        public String getTitle() { return title; }
        public String getContent() { return content; }
        public String getTotalSubsidyAmount() { return totalSubsidyAmount; }
        public List<ItemBean> getItems() { return items; }

        /**
         * value is the choice's int code and text its label.
         */
        public static class ItemBean {
            private int value;
            private String text;

            public int getValue() { return value; }
            public String getText() { return text; }
        }
    }

    /**
     * The member-benefit block. display is a primitive, so it reads false when absent.
     */
    public static class MemberInterestBean {
        private boolean display;
        private String title;
        private List<ItemBean> items = new ArrayList<>();
        private MemberDiscountTagBean memberDiscountTag;

        public boolean isDisplay() { return display; }
        public String getTitle() { return title; }
        public List<ItemBean> getItems() { return items; }
        public MemberDiscountTagBean getMemberDiscountTag() { return memberDiscountTag; }

        /**
         * One benefit with its saving held as two strings; selected is the only value here with a
         * setter.
         */
        public static class ItemBean {
            private String title;
            private String savedMoney;
            private String savedMoneyText;
            private boolean selected;

            public String getTitle() { return title; }
            public String getSavedMoney() { return savedMoney; }
            public String getSavedMoneyText() { return savedMoneyText; }
            public boolean isSelected() { return selected; }
            public void setSelected(boolean selected) { this.selected = selected; }
        }

        /**
         * The tag's colours are kept as unparsed strings.
         */
        public static class MemberDiscountTagBean {
            private boolean display;
            private String text;
            private String textColor;
            private String startColor;
            private String endColor;

            public boolean isDisplay() { return display; }
            public String getText() { return text; }
            public String getTextColor() { return textColor; }
            public String getStartColor() { return startColor; }
            public String getEndColor() { return endColor; }
        }
    }
}
