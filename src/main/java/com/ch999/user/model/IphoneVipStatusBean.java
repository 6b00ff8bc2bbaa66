package com.ch999.user.model;

/** Whether to greet a new VIP, and the texts, picture and link of that greeting. */
public class IphoneVipStatusBean {
    private boolean showFlag;
    private String topText;
    private String centerText;
    private String buttonText;
    private String buttonLink;
    private String vipImage;

    public boolean getShowFlag() {
        return showFlag;
    }

    public String getTopText() {
        return topText;
    }

    public String getCenterText() {
        return centerText;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getButtonLink() {
        return buttonLink;
    }

    public String getVipImage() {
        return vipImage;
    }
}
