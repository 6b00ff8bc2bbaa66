/*
 * Read-only holder for the kiosk's product screen. Nothing in the class assigns its fields; it
 * exposes them only through getters. The area type comes from the shared base module's
 * LocationCity. The nested beans carry the profile title and each promotion's title and
 * description.
 */
package com.ch999.product.data;

import com.ch999.jiujibase.data.LocationCity;

import java.util.List;

/** What the show-play kiosk shows of its product (showPlay/goodsInfo/v1). */
public class GoodsInfoApp {
    private int waitTime;
    private List<String> pictures;
    /**
     * Reuses the base module's city area type, so its shape follows LocationCity.
     */
    private LocationCity.AreaBean area;
    private String name;
    private String productType;
    private ProfileBean profile;
    private String color;
    /**
     * The price comes as text and is shown as given; there is no numeric field beside it.
     */
    private String areaPrice;
    private List<PromotionsBean> promotions;
    /** Milliseconds between two pictures. */
    private String broadcastSpeed;
    private String link;

    public int getWaitTime() {
        return waitTime;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public LocationCity.AreaBean getArea() {
        return area;
    }

    public String getName() {
        return name;
    }

    public String getProductType() {
        return productType;
    }

    public ProfileBean getProfile() {
        return profile;
    }

    public String getColor() {
        return color;
    }

    public String getAreaPrice() {
        return areaPrice;
    }

    public List<PromotionsBean> getPromotions() {
        return promotions;
    }

    public String getBroadcastSpeed() {
        return broadcastSpeed;
    }

    public String getLink() {
        return link;
    }

    public static class ProfileBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }

    public static class PromotionsBean {
        private String title;
        private String description;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }
    }
}
