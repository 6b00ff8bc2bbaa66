// Stand-in for the map SDK's geocoder (a host library that is not rebuilt): place name to position
// and position to area, answered by the stand-in server.
package com.ch999.lib.map.search;

import android.content.Context;

import com.ch999.lib.map.core.data.GeocodeQuery;
import com.ch999.lib.map.core.data.GeocodeResult;
import com.ch999.lib.map.core.data.LatLng;
import com.ch999.lib.map.core.data.RegeocodeQuery;
import com.ch999.lib.map.core.data.RegeocodeResult;
import com.ch999.lib.map.core.interfaces.OnGeocodeSearchListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class PririlixGeocodeSearch {
    private OnGeocodeSearchListener listener;

    public PririlixGeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        MapService.call("geocode", new String[]{"address", query.getName(), "city", query.getCity()}, (code, data) -> {
            LatLng latLng = null;
            if (code == 0) {
                JsonObject point = data.getAsJsonObject();
                latLng = new LatLng(point.get("lat").getAsDouble(), point.get("lng").getAsDouble());
            }
            if (listener != null) listener.onGeocodeSearched(new GeocodeResult(code, latLng));
        });
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        LatLng point = query.getLatLng();
        MapService.call("regeocode", new String[]{"location", point.getLng() + "," + point.getLat(),
                "radius", String.valueOf(query.getRadius())}, (code, data) -> {
            RegeocodeResult result = code == 0 ? new Gson().fromJson(data, RegeocodeResult.class) : new RegeocodeResult();
            result.setCode(code);
            if (listener != null) listener.onRegeocodeSearched(result);
        });
    }
}
