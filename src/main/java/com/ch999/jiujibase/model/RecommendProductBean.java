/*
 * Holds one page of recommended products for a list that loads page by page. isOver tells the
 * caller to stop asking for more, and each ListBean carries one product's ppid, name, price text
 * and image path.
 */
package com.ch999.jiujibase.model;

import java.util.ArrayList;
import java.util.List;

/** A page of recommended products, its title image, and whether it is the last page. */
public class RecommendProductBean {
    /**
     * Starts empty, so a page parsed without a list field still gives an empty list, not null.
     */
    private List<ListBean> list = new ArrayList<>();
    private boolean isOver;
    private String titleImage;

    public List<ListBean> getList() {
        return list;
    }

    public boolean isOver() {
        return isOver;
    }

    public String getTitleImage() {
        return titleImage;
    }

    public static class ListBean {
        private int ppid;
        private String name;
        private String price;
        private String imagePath;

        public int getPpid() {
            return ppid;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getImagePath() {
            return imagePath;
        }
    }
}
