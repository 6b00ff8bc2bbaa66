package com.ch999.product.data;

/** The server's answer to a demo verification (showPlay/verify/v1). */
public class ShowPlayVerifyBean {
    private String goodsNb;
    private String ppid;
    private boolean newVersion;

    public String getGoodsNb() {
        return goodsNb;
    }

    public String getPpid() {
        return ppid;
    }

    public boolean isNewVersion() {
        return newVersion;
    }
}
