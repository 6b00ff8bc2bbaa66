package com.ch999.user.model;

import java.util.List;

/** The user centre's index: the orders shown on its first screen. */
public class NewUserCenterData {
    private List<IndexOrderInfoBean> indexOrderInfoList;

    public List<IndexOrderInfoBean> getIndexOrderInfoList() {
        return indexOrderInfoList;
    }

    public void setIndexOrderInfoList(List<IndexOrderInfoBean> indexOrderInfoList) {
        this.indexOrderInfoList = indexOrderInfoList;
    }

    /** One order row of the index. */
    public static class IndexOrderInfoBean {
    }
}
