package com.ch999.user.model;

/** A setting row that the server adds to the system settings group. */
public class UserSettingData {
    private String title;
    private String link;
    private int action;
    private String image;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public int getAction() {
        return action;
    }

    public String getImage() {
        return image;
    }
}
