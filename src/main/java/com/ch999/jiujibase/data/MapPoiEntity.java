/*
 * Plain read-only data for the addresses near a map point; coordinates and city id arrive as
 * strings and must be parsed by the caller before use.
 */
package com.ch999.jiujibase.data;

import java.util.List;

/** The addresses near a map point, nearest first. */
public class MapPoiEntity {
    /**
     * Null, not empty, when the list was never filled in, because no initializer sets it.
     */
    private List<MapAreaBean> addressVOList;

    public List<MapAreaBean> getAddressVOList() {
        return addressVOList;
    }

    public static class MapAreaBean {
        private String lat;
        private String lng;
        private String name;
        private String address;
        private String cityId;

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getCityId() {
            return cityId;
        }
    }
}
