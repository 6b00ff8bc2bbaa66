/*
 * Holds an icon and a link for the tab row and a list of tabs, each with a name and its own list
 * of ads carrying a title, an image and a link. Every field is read through a getter that returns
 * the stored value, including the lists as they are.
 */
package com.ch999.product.data;

import java.util.List;

/** The adverts over the list, grouped into tabs. */
public class ProductSearchTopAdBean {
    private String tabIcon;
    private String tabLink;
    private List<TabBean> tabs;

    public String getTabIcon() { return tabIcon; }
    public String getTabLink() { return tabLink; }
    public List<TabBean> getTabs() { return tabs; }

    public static class TabBean {
        private String name;
        private List<AdBean> ads;

        public String getName() { return name; }
        public List<AdBean> getAds() { return ads; }
    }

    public static class AdBean {
        private String title;
        private String image;
        private String link;

        public String getTitle() { return title; }
        public String getImage() { return image; }
        public String getLink() { return link; }
    }
}
