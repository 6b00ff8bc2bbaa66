package com.ch999.product.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The detail's uncached part (nc/products/getDetailNotCache/v1): price, rush-buy, city stock with
 * deposit and appointment, nearby store, trade-in and second-hand offers.
 */
public class DetailNoCacheEntity {
    public String ppid;
    public String price;
    public CityStockBean cityStock;
    public LimitBuy limitbuy;
    public MemberDiscountTagBean memberDiscountTag;
    public SpecialPriceBean specialPrice = new SpecialPriceBean();
    public DiscountAfterPriceBean discountAfterPrice;
    public ShopStockBean shopStock;
    public TradeInBean tradeIn;
    public SeleModel saleModel;
    public Object brandServiceBo2;
    public Object maintainStation;
    /** Set by the app: true when this entity was read from the local cache. */
    public boolean isLocalCache;
    /** Set by the app: the time (ms) the answer was received, for the countdowns. */
    public long localRetrieveTime;

    public static class LimitBuy {
        public boolean isSetLimit;
        public int statusCode;
        public String marketPrice;
        public String oldOriginalPrice;
        public String toStartTime = "";
        public String toEndTime = "";
    }

    public static class SpecialPriceBean {
        public String specialPrice;

        public boolean checkIsSpecialPrice() {
            try {
                return specialPrice != null && Double.parseDouble(specialPrice) > 0;
            } catch (NumberFormatException e) {
                return false;
            }
        }
    }

    public static class MemberDiscountTagBean {
        public boolean isDisplay;
        public String text;
        public String textColor;
        public String startColor;
        public String endColor;
    }

    public static class DiscountAfterPriceBean {
        public String tag;
        public String discountText;
        public String action;
        public String labelLink;

        /** The tag with "{price}" standing for the given price. */
        public String getTag(double price) {
            String value = price == (long) price ? String.valueOf((long) price) : String.valueOf(price);
            return tag == null ? "" : tag.replace("{price}", value);
        }

        public boolean isDataEmpty() {
            return (tag == null || tag.isEmpty()) && (discountText == null || discountText.isEmpty());
        }
    }

    public static class DeliveryExpressBean {
        public int type;
        public String label;
        public String text1;
        public String text2;
        public com.ch999.jiujibase.data.DialogInfo dialogInfo;
    }

    public static class ExpressBean {
        public String tag;
    }

    public static class CityStockBean {
        public boolean isDepositOrAppointment;
        public boolean isDeposit;
        public boolean isInAppointTime;
        public boolean isRemind;
        public String depositToStartDis;
        public String depositToEndDis;
        public DepositInfo depositInfo = new DepositInfo();
        public String productLabelBookingMsg;
        public String onSaleTimeText;
        public int appointCount;
        public int status;
        public AppointmentTag appointmentTag = new AppointmentTag();
        public DepositBar appointmentBar = new DepositBar();
        public DepositBar depositBar = new DepositBar();
        public String depositStartTime = "";
        public String depositEndTime = "";
        public String depositSaleTimeText = "";
        public List<String> depositTags = new ArrayList<>();
        public String stockPositionColor;
        public String stockPosition = "";
        public String stockPositionTips = "";
        public String statusText = "";
        public String provinceName = "";
        public String cityName = "";
        public String countyName = "";
        public ExpressBean express;

        public boolean isIsDeposit() {
            return isDeposit;
        }

        public List<String> getDepositTags() {
            return depositTags;
        }

        public static class DepositInfo {
            public int id;
            public String title;
            public String money;
            public String onHandPrice;
            public String originalPrice;
            public String total;
            public String titleUrl;
            public boolean isHidePrice;
        }

        public static class DepositBar {
            public List<BarItem> barItems;

            public static class BarItem {
                public String text;
                public boolean isSelected;
            }
        }

        public static class AppointmentTag {
            public String tag;
            public String info;
        }
    }

    public static class ShopStockBean {
        public List<ShopListBean> shopList;

        public static class ShopListBean {
            public String id;
            public String name;
            public String distance;
            public String statusText;
            public String stockText;
            public String openTime;
            public String realMachineImg;
            public int status;
            public com.ch999.jiujibase.data.StoreOpenState businessStatus;
        }
    }

    public static class TradeInBean {
        public String link;
        public List<ContentBean> contentArray;
        public String titleText;
        public String desc;
        public LocalBean local;
        public tradeInOptionBean tradeInOption;

        public static class ContentBean {
            public String text;
            public String color = "#333333";
        }

        public static class LocalBean {
            public String title = "";
            public String name = "";
            public String text = "";
            public String unit = "";
            public String price = "";
        }

        public static class tradeInOptionBean {
            public List<selectRecoverBean> selectRecover;

            public static class selectRecoverBean {
                public String label;
                public boolean isSelected;
                public boolean isValue;
            }
        }
    }

    public static class SeleModel {
        public String specialTitle;
        public DetailStaticEntity.ProTagBean integralExchange;
        public DetailStaticEntity.ProTagBean oneHand;
        public DetailStaticEntity.ProTagBean secondHand;
    }
}
