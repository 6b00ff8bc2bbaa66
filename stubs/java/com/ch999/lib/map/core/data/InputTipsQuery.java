// Stand-in for the map SDK (a host library that is not rebuilt): a plain keyword query for input tips, limited to a city when asked.
package com.ch999.lib.map.core.data;

public class InputTipsQuery {
    final String keyword;
    final String cityCode;
    int pageSize = 20;
    int pageNum = 1;
    boolean cityLimit;

    public InputTipsQuery(String keyword, String cityCode) {
        this.keyword = keyword;
        this.cityCode = cityCode;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setCityLimit(boolean cityLimit) {
        this.cityLimit = cityLimit;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getCityCode() {
        return cityCode;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public boolean isCityLimit() {
        return cityLimit;
    }
}
