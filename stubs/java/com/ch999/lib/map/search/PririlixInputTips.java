// Stand-in for the map SDK's input tips (a host library that is not rebuilt): the places whose
// name or address holds the keyword, answered by the stand-in server.
package com.ch999.lib.map.search;

import android.content.Context;

import com.ch999.lib.map.core.data.InputTipsQuery;
import com.ch999.lib.map.core.data.LatLng;
import com.ch999.lib.map.core.data.PoiItem;
import com.ch999.lib.map.core.data.PoiResult;
import com.ch999.lib.map.core.interfaces.OnPoiSearchListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class PririlixInputTips {
    public PririlixInputTips(Context context) {
    }

    public void query(InputTipsQuery query, OnPoiSearchListener listener) {
        MapService.call("inputTips", new String[]{"keywords", query.getKeyword(), "city", query.getCityCode(),
                "citylimit", String.valueOf(query.isCityLimit()), "page", String.valueOf(query.getPageNum()),
                "offset", String.valueOf(query.getPageSize())}, (code, data) -> {
            List<PoiItem> pois = new ArrayList<>();
            if (code == 0) {
                for (JsonElement element : data.getAsJsonArray()) {
                    pois.add(poi(element.getAsJsonObject()));
                }
            }
            listener.onPoiSearched(new PoiResult(code, pois));
        });
    }

    static PoiItem poi(JsonObject place) {
        PoiItem item = new PoiItem(new LatLng(place.get("lat").getAsDouble(), place.get("lng").getAsDouble()),
                place.get("name").getAsString());
        item.setSnippet(place.get("address").getAsString());
        item.setProvinceName(place.get("province").getAsString());
        item.setCityName(place.get("city").getAsString());
        item.setAdName(place.get("district").getAsString());
        item.setAdCode(place.get("adcode").getAsString());
        item.setTypeDes(place.get("type").getAsString());
        return item;
    }
}
