package com.ch999.user.model;

/** The member's glory level: whether the member is a VIP, the level's name and its progress text. */
public class UserGlorySystemBean {
    private boolean vip;
    private String levelName;
    private String description;

    public boolean isVip() {
        return vip;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getDescription() {
        return description;
    }
}
