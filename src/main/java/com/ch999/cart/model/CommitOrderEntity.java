/*
 * Carries the confirm page's submission as public fields that callers assign directly; only
 * basketIds also has a setter. Nothing here checks or converts values, so each field holds
 * whatever was last assigned, and primitives default to 0 or false.
 */
package com.ch999.cart.model;

/** What the confirm page submits (order/confirm/submit/v1); the field names are the form's keys. */
public class CommitOrderEntity {
    public String distribution;
    public String store;
    public String address;
    public String appointToShopName;
    public String appointToShopPhone;
    public String appointToShopTime;
    public String appointArriveTime;
    public int pay;
    public String payPwd;
    public String backup;
    public String ch999_id;
    public int splitOrder;
    public double integral;
    public int integralUse;
    public String pririlixCorn;
    public String balance;
    public String verify;
    public String stockPosition;
    public String coupon;
    /**
     * selectFastSend and actualFee share their names with fields of
     * StockStateTimeData.ExpressFeeBean, and stockPosition shares its name with a field of
     * StockStateTimeData.
     */
    public boolean selectFastSend;
    public boolean selectExpedited;
    public String actualFee;
    public boolean useMemberInterest;
    public boolean selectStreetPickUp;
    public int selectQuickPickUp;
    public int selectTradeInTheOld;
    public String basketIds;
    public String invoiceTitle;
    public String invoiceIdCard;
    public String invoiceContactMobile;
    public String invoiceReceivedEmail;
    public String realNameId;

    public void setBasketIds(String basketIds) {
        this.basketIds = basketIds;
    }
}
