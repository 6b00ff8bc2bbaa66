package com.ch999.product.data;

import java.util.List;

/** What the list is filtered by besides the coll path: the search type, the store with stock and the second-hand models. */
public class ProSearchFilterBean {
    private String searchType = "1";
    private String shopId = "";
    private List<String> hspid;

    public String getSearchType() { return searchType; }
    public void setSearchType(String searchType) { this.searchType = searchType; }
    public String getShopId() { return shopId; }
    public void setShopId(String shopId) { this.shopId = shopId; }
    public List<String> getHspid() { return hspid; }
    public void setHspid(List<String> hspid) { this.hspid = hspid; }
}
