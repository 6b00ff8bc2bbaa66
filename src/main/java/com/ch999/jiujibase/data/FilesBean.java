package com.ch999.jiujibase.data;

import java.io.Serializable;

/** A picture (type 1) or video (type 2, with its address and length in seconds) of a review. */
public class FilesBean implements Serializable {
    private String image;
    private int type;
    private String video;
    private int duration;

    public String getImage() {
        return image;
    }

    public int getType() {
        return type;
    }

    public String getVideo() {
        return video;
    }

    public int getDuration() {
        return duration;
    }
}
