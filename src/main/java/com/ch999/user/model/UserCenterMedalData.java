package com.ch999.user.model;

/** The user's medal window: the link of the medal page and the number of medals held. */
public class UserCenterMedalData {
    private String link;
    private int count;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getCount() {
        return count;
    }
}
