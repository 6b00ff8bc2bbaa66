// Stand-in for the map SDK (a host library that is not rebuilt): a plain nearby-place query (keyword, types, city) with paging.
package com.ch999.lib.map.core.data;

public class PoiSearchQuery {
    private int pageSize;
    private int pageNum;

    public PoiSearchQuery(String keyword, String types, String city) {
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
