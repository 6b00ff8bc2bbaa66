package com.ch999.jiujibase.data;

import java.util.ArrayList;
import java.util.List;

/** The stores of a city: the near ones first, then the rest. */
public class StoryInfoEntity {
    private List<StoreBean> nearStore = new ArrayList<>();
    private List<StoreBean> allStore = new ArrayList<>();

    public List<StoreBean> getNearStore() {
        return nearStore;
    }

    public List<StoreBean> getAllStore() {
        return allStore;
    }
}
