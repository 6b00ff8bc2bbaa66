/*
 * One read-only row of a ranking board; the ppid is kept as text and the sold count comes as
 * ready-made display text.
 */
package com.ch999.product.data;

import java.io.Serializable;

/** One product of a hot-rank board. */
public class LeaderProDetail implements Serializable {
    private String imgPath;
    private String productName;
    private String buyNumText;
    private String ppid;

    public String getImgPath() { return imgPath; }
    public String getProductName() { return productName; }
    public String getBuyNumText() { return buyNumText; }
    public String getPpid() { return ppid; }
}
