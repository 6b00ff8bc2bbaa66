/*
 * Carries only the located area; neither class has setters or a constructor, so fields keep the
 * language defaults (0, null, false) unless filled from outside, such as by deserialization.
 */
package com.ch999.jiujibase.data;

/** A city choice: province, city and county with their ids; gpsArea is the area of a located point. */
public class LocationCity {
    /**
     * Null when no located area was filled in, so check it before calling its getters.
     */
    private AreaBean gpsArea;

    public AreaBean getGpsArea() {
        return gpsArea;
    }

    public static class AreaBean {
        private int provinceId;
        private String provinceName;
        private int cityId;
        private String cityName;
        private int countyId;
        private String countyName;
        private boolean hasShop;

        public int getProvinceId() {
            return provinceId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public int getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public int getCountyId() {
            return countyId;
        }

        public String getCountyName() {
            return countyName;
        }

        /**
         * False when the value was never filled in, the same as an explicit false, so the two
         * cases can't be told apart.
         */
        public boolean isHasShop() {
            return hasShop;
        }
    }
}
