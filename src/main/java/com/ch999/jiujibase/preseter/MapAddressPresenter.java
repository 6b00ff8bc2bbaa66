/*
 * Sends the map address picker's two POST requests and passes each outcome to the MapAddressView
 * given at construction. requestLocationCity sends a latitude and longitude as text, and
 * requestNearbyAddress reads them from a LocationData. Both go through CacheResultCallback: its
 * onSucc forwards the parsed data, and its onError forwards only the exception's message.
 */
package com.ch999.jiujibase.preseter;

import android.app.Activity;
import android.content.Context;

import com.ch999.jiujibase.data.LocationCity;
import com.ch999.jiujibase.data.MapPoiEntity;
import com.ch999.jiujibase.util.CacheResultCallback;
import com.scorpio.baselib.http.HttpRequest;
import com.scorpio.mylib.utils.LocationData;

import config.ApiConfig;
import okhttp3.Call;

/** The map address picker's requests: the area of a point and the addresses near it. */
public class MapAddressPresenter {
    private final Activity activity;
    /**
     * The screen that receives every result, held for the presenter's whole life.
     */
    private final MapAddressView view;

    public MapAddressPresenter(Activity activity, MapAddressView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Tagged with the context passed in, not with the stored activity.
     */
    public void requestLocationCity(Context context, String lat, String lng) {
        new HttpRequest().post().url(ApiConfig.getApiUrl() + "address/locationCity/v1")
                .param("lat", lat).param("lng", lng).tag(context).build()
                .execute(new CacheResultCallback<LocationCity>(context) {
                    // onCache is left as the empty default, so kept data from an earlier success
                    // never reaches the view; only the fresh answer does.
                    @Override
                    public void onSucc(LocationCity data, String msg, String code, int id) {
                        view.onLocationCityLoaded(data);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // getMessage can be null, and the view gets it as it is.
                        view.onLocationCityFailed(e.getMessage());
                    }
                });
    }

    public void requestNearbyAddress(LocationData location) {
        // Coordinates go as text from String.valueOf; the request is tagged and cached against the
        // stored activity.
        new HttpRequest().post().url(ApiConfig.getApiUrl() + "address/nearby/v1")
                .param("lat", String.valueOf(location.getLatitude())).param("lng", String.valueOf(location.getLongitude()))
                .tag(activity).build()
                .execute(new CacheResultCallback<MapPoiEntity>(activity) {
                    @Override
                    public void onSucc(MapPoiEntity data, String msg, String code, int id) {
                        view.onMapPoiLoaded(data);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onMapPoiFailed(e.getMessage());
                    }
                });
    }

    public interface MapAddressView {
        void onMapPoiLoaded(MapPoiEntity mapPoi);

        void onMapPoiFailed(String message);

        void onLocationCityLoaded(LocationCity locationCity);

        void onLocationCityFailed(String message);
    }
}
