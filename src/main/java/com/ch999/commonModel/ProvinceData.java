package com.ch999.commonModel;

import java.util.List;

/** A province with its cities (a city has no children). */
public class ProvinceData {
    private int id;
    private String name;
    private List<ProvinceData> children;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ProvinceData> getChildren() {
        return children;
    }
}
