/*
 * Holds an advert slot's pictures, each an image path with its link, exposed through getters only.
 */
package com.ch999.jiujibase.data;

import java.util.ArrayList;
import java.util.List;

/** An advert slot and its pictures with their links. */
public class AdBean {
    /**
     * Starts as an empty list rather than null.
     */
    private List<InfoBean> info = new ArrayList<>();

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean {
        private String imagePath;
        private String link;

        public String getImagePath() {
            return imagePath;
        }

        public String getLink() {
            return link;
        }
    }
}
