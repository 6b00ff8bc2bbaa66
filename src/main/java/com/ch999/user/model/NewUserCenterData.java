/*
 * Holds the user centre's first screen, made of the user's name, avatar, level and points, the
 * link rows, and the order rows. Every field is read-only except the order list, which has the
 * only setter.
 */
package com.ch999.user.model;

import java.util.List;

/** The user centre's index: the signed-in user, the entries (link rows), and the orders of its first screen. */
public class NewUserCenterData {
    private String nickName;
    private String headImg;
    private String levelName;
    /**
     * An int that defaults to 0, so an absent value reads as zero points rather than as missing.
     */
    private int points;
    /**
     * The same UserSettingData rows the settings page uses, each with a title, link, action and
     * image; null until filled.
     */
    private List<UserSettingData> links;
    private List<IndexOrderInfoBean> indexOrderInfoList;

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getLevelName() {
        return levelName;
    }

    public int getPoints() {
        return points;
    }

    public List<UserSettingData> getLinks() {
        return links;
    }

    public List<IndexOrderInfoBean> getIndexOrderInfoList() {
        return indexOrderInfoList;
    }

    /**
     * The one mutable field, letting a caller replace the order rows after the rest of the data is
     * built.
     */
    public void setIndexOrderInfoList(List<IndexOrderInfoBean> indexOrderInfoList) {
        this.indexOrderInfoList = indexOrderInfoList;
    }

    /** One order row of the index. */
    public static class IndexOrderInfoBean {
        private String orderId;
        private String title;
        private String status;

        public String getOrderId() {
            return orderId;
        }

        public String getTitle() {
            return title;
        }

        public String getStatus() {
            return status;
        }
    }
}
