/*
 * Data for one ranking block inside the search results: its title, a "more" link and its product
 * rows, exposed read-only.
 */
package com.ch999.product.data;

import java.io.Serializable;
import java.util.List;

/** A hot-rank board shown between the search results. */
public class LeaderBoard implements Serializable {
    private String name;
    private String moreLink;
    private List<LeaderProDetail> detailList;

    public String getName() { return name; }
    public String getMoreLink() { return moreLink; }
    public List<LeaderProDetail> getDetailList() { return detailList; }

    /**
     * Gives false for both a null and an empty list, so callers can skip a board with no rows
     * without their own null check.
     */
    public boolean isDataNotEmpty() {
        return detailList != null && !detailList.isEmpty();
    }
}
