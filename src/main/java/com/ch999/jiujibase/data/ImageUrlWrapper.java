/*
 * Unlike the read-only review beans, every field has both a getter and a setter, so a viewer page
 * is built up field by field and keeps evaluateId to point back to its review.
 */
package com.ch999.jiujibase.data;

/** A page of the review picture viewer: the picture or video and the review it belongs to. */
public class ImageUrlWrapper {
    private String evaluateId;
    private String imageUrl;
    /**
     * Stays 0 until setType is called, just as duration stays 0 and the string fields stay null.
     */
    private int type;
    private String video;
    private int duration;

    public String getEvaluateId() {
        return evaluateId;
    }

    public void setEvaluateId(String evaluateId) {
        this.evaluateId = evaluateId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
