package com.ch999.jiujibase.view.selectcity;

import android.content.Context;

import com.ch999.jiujibase.data.LocationCity;
import com.ch999.jiujibase.data.MapPoiEntity;
import com.ch999.lib.map.core.data.GeocodeQuery;
import com.ch999.lib.map.core.data.PoiItem;
import com.ch999.lib.map.core.data.RegeocodeResult;
import com.ch999.lib.map.search.PririlixInputTips;
import com.scorpio.mylib.utils.LocationData;

/** The city a map screen searches in: what is chosen, and what sets it. */
public interface SelectCityViewHelper {
    /** The city that keyword tips are limited to (its code or name). */
    String getCityCode();

    PririlixInputTips getInputTips(Context context);

    /** The chosen area's text, for the city picker to mark. */
    String getSelectedArea();

    /** A city chosen in the picker ("name:id"). */
    void selectCity(String provinceName, String cityName);

    String getCountyId();

    GeocodeQuery getGeocodeQuery(String provinceName, String cityName);

    int getDialogHeight(Context context);

    void setLocation(LocationData location);

    void setLocationCity(LocationCity locationCity);

    void setCityId(int cityId);

    void setMapPoi(MapPoiEntity mapPoi);

    void onPoiSelected(PoiItem poiItem);

    void onRegeocodeResult(RegeocodeResult result);
}
