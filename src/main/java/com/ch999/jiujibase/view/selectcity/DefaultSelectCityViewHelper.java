/*
 * Holds the chosen city's name, code and a county id. These are updated from picker choices, the
 * GPS area, map points and reverse-geocode results. Each accepted name is also written to the
 * title view when the provider returns one. showCity ignores empty names, so a result without a
 * city keeps the previous city.
 */
package com.ch999.jiujibase.view.selectcity;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.ch999.jiujibase.data.LocationCity;
import com.ch999.jiujibase.data.MapPoiEntity;
import com.ch999.lib.map.core.data.GeocodeQuery;
import com.ch999.lib.map.core.data.PoiItem;
import com.ch999.lib.map.core.data.RegeocodeResult;
import com.ch999.lib.map.search.PririlixInputTips;
import com.scorpio.mylib.utils.LocationData;

/** Keeps the chosen city and shows its name in the title view. */
public class DefaultSelectCityViewHelper implements SelectCityViewHelper {
    private final CityTitleProvider titleProvider;
    /**
     * Empty until a city is shown; getSelectedArea hands it to the picker for marking.
     */
    private String cityName = "";
    /**
     * The adCode of a reverse-geocode result, otherwise the city name.
     */
    private String cityCode = "";
    /**
     * The last value from the picker id, the GPS county or setCityId; setMapPoi fills it only
     * while it is empty.
     */
    private String countyId = "";
    private LocationData location;

    public DefaultSelectCityViewHelper(CityTitleProvider titleProvider) {
        this.titleProvider = titleProvider;
    }

    private void showCity(String name, String code) {
        if (TextUtils.isEmpty(name)) return;
        cityName = name;
        // An empty code falls back to the name, e.g. city "Shenzhen" with no adCode stores code
        // "Shenzhen".
        cityCode = TextUtils.isEmpty(code) ? name : code;
        TextView title = titleProvider.getTitleView();
        if (title != null) title.setText(name);
    }

    @Override
    public String getCityCode() {
        return cityCode;
    }

    @Override
    public PririlixInputTips getInputTips(Context context) {
        return new PririlixInputTips(context);
    }

    @Override
    public String getSelectedArea() {
        return cityName;
    }

    @Override
    public void selectCity(String provinceName, String cityName) {
        // Splits the picker's "name:id": "Shenzhen:12" shows Shenzhen and stores county id 12, and
        // a value without a colon leaves the county id empty.
        String[] parts = cityName.split(":");
        showCity(parts[0], parts[0]);
        countyId = parts.length > 1 ? parts[1] : "";
    }

    @Override
    public String getCountyId() {
        return countyId;
    }

    @Override
    public GeocodeQuery getGeocodeQuery(String provinceName, String cityName) {
        // Only the name part before the colon goes to the query, together with the province.
        return new GeocodeQuery(cityName.split(":")[0], provinceName);
    }

    @Override
    public int getDialogHeight(Context context) {
        // Three fifths of the screen height in pixels, e.g. 1440 of 2400.
        return context.getResources().getDisplayMetrics().heightPixels * 3 / 5;
    }

    @Override
    public void setLocation(LocationData location) {
        this.location = location;
    }

    @Override
    public void setLocationCity(LocationCity locationCity) {
        LocationCity.AreaBean area = locationCity.getGpsArea();
        showCity(area.getCityName(), area.getCityName());
        countyId = String.valueOf(area.getCountyId());
    }

    @Override
    public void setCityId(int cityId) {
        countyId = String.valueOf(cityId);
    }

    @Override
    public void setMapPoi(MapPoiEntity mapPoi) {
        // Fills only an empty county id, so an id already chosen wins over the map point's first
        // address.
        if (mapPoi.getAddressVOList() != null && !mapPoi.getAddressVOList().isEmpty() && TextUtils.isEmpty(countyId)) {
            countyId = mapPoi.getAddressVOList().get(0).getCityId();
        }
    }

    @Override
    public void onPoiSelected(PoiItem poiItem) {
        showCity(poiItem.getCityName(), poiItem.getCityName());
    }

    @Override
    public void onRegeocodeResult(RegeocodeResult result) {
        // The adCode becomes the code, unless it is empty.
        showCity(result.getCity(), result.getAdCode());
    }
}
