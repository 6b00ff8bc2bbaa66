package com.ch999.product.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** What the level explanation of the search list shows: the condition levels, each a title with its picture. */
public class AdAndRankEntity implements Serializable {
    private List<LevelBean> level;

    public List<LevelBean> getLevel() { return level == null ? new ArrayList<>() : level; }

    public static class LevelBean implements Serializable {
        private String title;
        private String image;

        public String getTitle() { return title; }
        public String getImage() { return image; }
    }
}
