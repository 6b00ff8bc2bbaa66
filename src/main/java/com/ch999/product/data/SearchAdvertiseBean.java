package com.ch999.product.data;

/** An advert placed between the products of the list. */
public class SearchAdvertiseBean {
    private int position;
    private String mcrossImage;
    private String mverticalImage;
    private String link;

    public int getPosition() { return position; }
    public String getMcrossImage() { return mcrossImage; }
    public String getMverticalImage() { return mverticalImage; }
    public String getLink() { return link; }
}
