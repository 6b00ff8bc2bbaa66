package com.ch999.user.model;

import java.util.List;

/** The VIP club's adverts: pictures with the page each opens. */
public class VipAdInfoEntity {
    private List<AdBean> list;

    public List<AdBean> getList() {
        return list;
    }

    public static class AdBean {
        private String image;
        private String link;

        public String getImage() {
            return image;
        }

        public String getLink() {
            return link;
        }
    }
}
