package com.ch999.jiujibase.model;

import java.util.List;

/** The user centre's recommendations: products, each with the link of its page. */
public class UserCenterRecommendBean {
    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    public static class Item {
        private String name;
        private String price;
        private String link;

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getLink() {
            return link;
        }
    }
}
