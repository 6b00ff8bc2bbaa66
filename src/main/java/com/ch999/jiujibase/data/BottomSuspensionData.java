package com.ch999.jiujibase.data;

/** The floating bar at the bottom of the confirm-order screen: its text and link. */
public class BottomSuspensionData {
    private String text;
    private String link;

    public String getText() {
        return text;
    }

    public String getLink() {
        return link;
    }
}
