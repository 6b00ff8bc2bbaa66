package com.ch999.user.model;

/** The user's medal window: the link of the medal page. */
public class UserCenterMedalData {
    private String link;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
