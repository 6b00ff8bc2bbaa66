// Stand-in for the map SDK (a host library that is not rebuilt): a plain reverse geocode answer: province, city and its code, or the error code.
package com.ch999.lib.map.core.data;

public class RegeocodeResult {
    private int code;
    private String province;
    private String city;
    private String adCode;

    public boolean isSuc() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAdCode() {
        return adCode;
    }
}
