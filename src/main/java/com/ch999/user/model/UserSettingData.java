package com.ch999.user.model;

/** A link row from the server: one the settings page adds to its system group, or a user-centre entry. */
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
