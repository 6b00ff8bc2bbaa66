/*
 * Groups one promotion's coupons under its id and title. All fields are public, and
 * setIsUserReceive writes the same isUserReceive field that callers can also set directly.
 */
package com.ch999.product.data;

import java.util.List;

/** Coupons of one promotion (nc/products/getProductPromotionCoupons). */
public class PromotionCouponBean {
    public String promotionId;
    public String title;
    public List<CouponListEntity> couponList;

    public static class CouponListEntity {
        public String id;
        public String name;
        public String price;
        public String code;
        public boolean isUserReceive;

        public void setIsUserReceive(boolean isUserReceive) {
            this.isUserReceive = isUserReceive;
        }
    }
}
