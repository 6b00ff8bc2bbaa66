// Stand-in for the map SDK (a host library that is not rebuilt): a plain query for the position of a place name in a city.
package com.ch999.lib.map.core.data;

public class GeocodeQuery {
    final String name;
    final String city;

    public GeocodeQuery(String name, String city) {
        this.name = name;
        this.city = city;
    }

    public String getName() {
        return name;
    }

    public String getCity() {
        return city;
    }
}
