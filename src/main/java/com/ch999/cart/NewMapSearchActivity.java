/*
 * Shows a map with a list of nearby places so the user can pick an address, then returns that
 * place's area text, address text, ad code and coordinates to the caller through setResult.
 * Startup runs onCreate, then initMap, findViews and setUp. setUp picks a start point from the
 * intent's coordinate pair, else from its city name, else from a device location fix after a
 * permission request. Each finished camera move asks the presenter for places around the new
 * centre, and onMapPoiLoaded turns the reply into the bottom list through filterPois. Typing a
 * keyword instead fills a second list from input tips limited to the selected city. Shared fields
 * (map-centre and current coordinates, currentCountyId, and the flags cityPending, cityLocated and
 * searchOnCameraMove) link the asynchronous location, geocode and city callbacks, so the order in
 * which they fire matters.
 */
package com.ch999.cart;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.ch999.View.MDToolbar;
import com.ch999.View.LoadingDialog;
import com.ch999.baseres.BaseActivity;
import com.ch999.commonModel.ProvinceData;
import com.ch999.commonUI.ToastUtil;
import com.ch999.commonUI.BottomDialog;
import com.ch999.commonUI.AlertDialogUtil;
import com.ch999.jiujibase.adapter.NewMapAddressAdapter;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.LocationCity;
import com.ch999.jiujibase.data.MapPoiEntity;
import com.ch999.jiujibase.helper.LocationPermissionHelper;
import com.ch999.jiujibase.model.AddressComponent;
import com.ch999.jiujibase.model.Aoi;
import com.ch999.jiujibase.model.Poi;
import com.ch999.jiujibase.preseter.MapAddressPresenter;
import com.ch999.jiujibase.RxTools.location.LocationHelper;
import com.ch999.jiujibase.RxTools.location.LocationSubscriber;
import com.ch999.jiujibase.request.BaseRequest;
import com.ch999.jiujibase.util.ObjectCallback;
import com.ch999.jiujibase.util.ImagePicker;
import com.ch999.jiujibase.util.ResourceUtil;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.jiujibase.view.SelectCityView;
import com.ch999.jiujibase.view.selectcity.CityTitleProvider;
import com.ch999.jiujibase.view.selectcity.DefaultSelectCityViewHelper;
import com.ch999.jiujibase.view.selectcity.SelectCityViewHelper;
import com.ch999.lib.map.core.data.CameraPosition;
import com.ch999.lib.map.core.data.GeocodeQuery;
import com.ch999.lib.map.core.data.GeocodeResult;
import com.ch999.lib.map.core.data.InputTipsQuery;
import com.ch999.lib.map.core.data.LatLng;
import com.ch999.lib.map.core.data.LocationBean;
import com.ch999.lib.map.core.data.MapConfig;
import com.ch999.lib.map.core.data.MarkerOptions;
import com.ch999.lib.map.core.data.MyLocationStyle;
import com.ch999.lib.map.core.data.PoiItem;
import com.ch999.lib.map.core.data.PoiResult;
import com.ch999.lib.map.core.data.PoiSearchQuery;
import com.ch999.lib.map.core.data.RegeocodeQuery;
import com.ch999.lib.map.core.data.RegeocodeResult;
import com.ch999.lib.map.core.interfaces.MapMarker;
import com.ch999.lib.map.core.interfaces.OnCameraChangeListener;
import com.ch999.lib.map.core.interfaces.OnGeocodeSearchListener;
import com.ch999.lib.map.core.interfaces.OnMyLocationChangeListener;
import com.ch999.lib.map.core.interfaces.OnPoiSearchListener;
import com.ch999.lib.map.search.PririlixGeocodeSearch;
import com.ch999.lib.map.search.PririlixPoiSearch;
import com.ch999.lib.map.widget.PririlixMapView;
import com.ch999.statistics.Statistics;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.scorpio.baselib.http.callback.LoadingHandler;
import com.scorpio.mylib.Tools.LogUtil;
import com.scorpio.mylib.Tools.StringUtils;
import com.scorpio.mylib.utils.CoordinateConverter;
import com.scorpio.mylib.utils.KeyboardUtil;
import com.scorpio.mylib.utils.LocationData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import maphelper.LocationMarkerHelper;
import maphelper.MapDistanceUtil;

import okhttp3.Call;

/**
 * The activity has two modes toggled by setSearchViewsVisible. In map mode, suggestionList shows
 * places near the map centre. In search mode, resultList shows keyword tips. It is its own
 * listener for the map, geocoder, toolbar, address clicks and presenter results.
 */
public class NewMapSearchActivity extends PririlixBaseActivity implements View.OnClickListener, OnMyLocationChangeListener, NewMapAddressAdapter.OnAddressClickListener, OnCameraChangeListener, OnGeocodeSearchListener, OnPoiSearchListener, MDToolbar.OnMenuClickListener, MapAddressPresenter.MapAddressView {

    /**
     * Map-space copy of the latest start coordinates, produced by CoordinateConverter.toMapLatLng
     * in setupMyLocation.
     */
    LocationData location;
    private MyLocationStyle myLocationStyle;
    /**
     * Camera target for the device position, rebuilt on each my-location update. It stays null
     * until a position is known, which makes the locate button request a location first.
     */
    CameraPosition cameraPosition;
    private String searchKeyword;
    /**
     * Device position from a location fix or my-location update. It is the origin for distance
     * sorting in filterPois and the point the locate button returns to.
     */
    double mapCenterLat;
    double mapCenterLng;
    /**
     * Set by onMyLocationChange so that the city lookup it starts only updates currentCountyId and
     * does not overwrite the city chosen in cityHelper; onLocationCityLoaded clears it again.
     */
    private boolean cityLocated;
    /**
     * When true, the next onLocationCityLoaded copies the returned county id into currentCountyId,
     * then clears the flag.
     */
    private boolean cityPending;
    /**
     * Last coordinate the map was centred on by the caller's pair, a location fix, a geocoded city
     * or the locate button.
     */
    double currentLat;
    double currentLng;
    /**
     * Cleared right before a camera move triggered by picking a list item, so that move does not
     * start a nearby search that would replace the list. onCameraChangeFinish sets it back to true
     * after every move.
     */
    boolean searchOnCameraMove = true;
    private LocationMarkerHelper locationHelper;
    private ArrayList<ProvinceData> provinceList;
    /**
     * Pipe-separated category names passed as the type filter of the nearby PoiSearchQuery.
     */
    private final String businessKeywords = "商务住宅|住宿服务|政府机构及社会团体|金融保险服务|公司企业|高等院校";
    private final String blankText = "";
    private String cityName;
    private String addressText;
    /**
     * Set in setUp when a city name and an address text arrive together. The first onMapPoiLoaded
     * then opens search mode with that text.
     */
    private boolean pendingKeywordFocus;

    /**
     * Kotlin callback for the permission helper, so it returns null as Unit. Granted leads to a
     * location fix. The two NOT_*_OK results do nothing here. Any other denial falls back to
     * centring on the app's stored city.
     */
    private Unit onLocationPermissionResult(Boolean granted, Boolean showRationale, LocationPermissionHelper.PermissionResult permissionState) {
        if (granted) {
            requestLocation();
        } else if (permissionState == LocationPermissionHelper.PermissionResult.NOT_ENABLE_OK || permissionState == LocationPermissionHelper.PermissionResult.NOT_GRANTED_OK) {
        } else {
            // Without location access, the map still gets a starting point from the city name held
            // in BaseInfo.
            geocodeCurrentCity();
        }
        return null;
    }

    /**
     * Receives input-tips results. On success the tips pass through filterPois without distance
     * sorting, and the adapter gets the keyword.
     */
    private void showSearchResults(PoiResult result) {
        if (result.isSuc()) {
            NewMapAddressAdapter adapter = new NewMapAddressAdapter(context, filterPois(result.getPois(), false), "search", this);
            adapter.setKeyword(searchKeyword);
            resultList.setAdapter(adapter);
        } else {
            // A failed query installs an empty "search" adapter so tips from the previous keyword
            // do not stay on screen.
            resultList.setAdapter(new NewMapAddressAdapter(context, new ArrayList<>(), "search", this));
        }
    }

    /**
     * Tapping the read-only search text switches to search mode and moves focus and the soft
     * keyboard to the real input field.
     */
    private void onSearchInputClick(View view) {
        setSearchViewsVisible(Boolean.TRUE);
        searchEdit.requestFocus();
        KeyboardUtil.showKeyboard(mContext, searchEdit);
    }

    /**
     * Restores the down arrow on the area title once the city picker closes, undoing the up arrow
     * set in showCityPicker.
     */
    private void onCityPickerDismiss(DialogInterface dialogInterface) {
        areaTitle.setCompoundDrawables(null, null, ResourceUtil.getSizedDrawable(mContext, R.mipmap.ic_down_black, 10), null);
    }

    /**
     * Forward geocodes the stored city name; onGeocodeSearched then moves the camera there.
     */
    private void geocodeCurrentCity() {
        geocodeSearch.getFromLocationNameAsyn(new GeocodeQuery(BaseInfo.getInstance(mContext).getInfo().getCityName(), ""));
    }

    private void requestLocationPermission() {
        LocationPermissionHelper.requestPermission(this, "address_select_map", true, this::onLocationPermissionResult);
    }

    /**
     * Tips are always page 1 with pageSize 30, scoped by the city code of the currently selected
     * city.
     */
    private void requestInputTips() throws Exception {
        InputTipsQuery query = new InputTipsQuery(searchKeyword, cityHelper.getCityCode());
        query.setPageSize(pageSize);
        query.setPageNum(1);
        // City limit keeps tips inside the selected city instead of returning matches from other
        // cities.
        query.setCityLimit(true);
        cityHelper.getInputTips(mContext)
                .query(query, this::showSearchResults);
    }

    /**
     * Copies province, city, ad code and district from a reverse-geocode component onto a PoiItem
     * so filterPois and confirmSelection can build area text from them.
     */
    private void fillAddressComponent(AddressComponent addressComponent, PoiItem poiItem) {
        poiItem.setProvinceName(addressComponent.getProvince().toString());
        poiItem.setCityName(addressComponent.getCity().toString());
        poiItem.setAdCode(addressComponent.getAdcode().toString());
        poiItem.setAdName(addressComponent.getDistrict().toString());
    }

    /**
     * Turns on my-location updates every 5000 ms while hiding the SDK's own indicator, because
     * addCenterMarkers draws custom markers instead. It then centres the camera on the given
     * coordinates after converting them to map space.
     */
    private void setupMyLocation(double lat, double lng) {
        this.myLocationStyle = new MyLocationStyle();
        this.myLocationStyle.interval(5000);
        this.myLocationStyle.myLocationType(1);
        this.myLocationStyle.showMyLocation(false);
        mapView.setMyLocationStyle(this.myLocationStyle);
        mapView.setOnMyLocationChangeListener(this);
        mapView.setMyLocationEnabled(true);
        // Input is in the caller's coordinate system; the markers and camera need map coordinates,
        // so everything below uses the converted values.
        location = CoordinateConverter.toMapLatLng(lat, lng);
        if (location != null && !StringUtils.isNullOrEmpty(lat + "") && !StringUtils.isNullOrEmpty(lng + "")) {
            addCenterMarkers(location.getLatitude(), location.getLongitude());
            cameraPosition = new CameraPosition(new LatLng(location.getLatitude(), location.getLongitude()), 15, 0, 30);
            mapView.moveCamera(cameraPosition);
            // The loading image stays visible until a list item or reply replaces it.
            loadingImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Needs the province list. The first call finds it empty, loads it, and loadProvinceList calls
     * back here once the data arrives. An empty server reply shows a toast instead, so the two
     * methods cannot loop.
     */
    private void showCityPicker() {
        if (provinceList != null && provinceList.size() != 0) {
            areaTitle.setCompoundDrawables(null, null, ResourceUtil.getSizedDrawable(mContext, R.mipmap.ic_arrow_up_black, 10), null);
            BottomDialog bottomDialog = new BottomDialog(mContext);
            SelectCityView selectCityView = new SelectCityView(mContext, provinceList, null, cityHelper.getSelectedArea(), false, false, false, ImagePicker.shouldShowStoreCities());
            selectCityView.setStoreLogoDisplay(true);
            selectCityView.setTitle("选择城市");
            selectCityView.setBackgroundResource(R.drawable.bg_bottom_dialog_corner);
            selectCityView.setSucessListener(new SelectCityView.OnCitySelectListener() {
                @Override
                public void onSelected(String provinceName, String cityName) {
                    try {
                        cityHelper.selectCity(provinceName, cityName);
                        // If the chosen city is the device's own county, the camera returns to the
                        // device position; otherwise the chosen names are geocoded and
                        // onGeocodeSearched moves the camera.
                        if (cityName.split(":").length > 0
                                && currentCountyId.equals(cityHelper.getCountyId())) {
                            mapView.moveCamera(cameraPosition);
                        } else {
                            geocodeSearch.getFromLocationNameAsyn(cityHelper.getGeocodeQuery(provinceName, cityName));
                        }
                        // Choosing a city while the keyword list is open drops back to map mode,
                        // because old tips belong to the previous city.
                        if (resultList.getVisibility() == View.VISIBLE) {
                            setSearchViewsVisible(Boolean.FALSE);
                        }
                    } catch (Exception ignored) {
                    }
                    // Runs even when the selection code throws, because that exception is
                    // swallowed above, so the dialog always closes.
                    bottomDialog.dismissDialog();
                }

                @Override
                public void onCancel() {
                    bottomDialog.dismissDialog();
                }
            });
            bottomDialog.setCustomView(selectCityView);
            bottomDialog.setDialogHeight(cityHelper.getDialogHeight(mContext));
            bottomDialog.setDialogBackgroundColor(0);
            bottomDialog.createDialog();
            bottomDialog.showDialog();
            // The listener is attached after showDialog because getDialog is read only once
            // createDialog has built it.
            bottomDialog.getDialog().setOnDismissListener(this::onCityPickerDismiss);
        } else {
            loadProvinceList();
        }
    }

    /**
     * TRUE means search mode: the edit field, result list, clear button and cancel button show,
     * and the static search text hides. FALSE reverses all five.
     */
    private void setSearchViewsVisible(Boolean listModeVisible) {
        searchText.setVisibility(listModeVisible.equals(Boolean.TRUE) ? View.GONE : View.VISIBLE);
        searchEdit.setVisibility(listModeVisible.equals(Boolean.TRUE) ? View.VISIBLE : View.GONE);
        resultList.setVisibility(listModeVisible.equals(Boolean.TRUE) ? View.VISIBLE : View.GONE);
        clearButton.setVisibility(listModeVisible.equals(Boolean.TRUE) ? View.VISIBLE : View.GONE);
        cancelButton.setVisibility(listModeVisible.equals(Boolean.TRUE) ? View.VISIBLE : View.GONE);
    }

    /**
     * Requests one location fix. Any error or an unusable fix falls back to geocodeCurrentCity, so
     * the map always gets some centre.
     */
    private void requestLocation() {
        LocationHelper.obtain().observeLocationWithPermission(this, false).subscribe(new LocationSubscriber() {
            @Override
            public void onLocationError(Throwable throwable) {
                LocationPermissionHelper.showLocationError(mContext, throwable.getMessage());
                geocodeCurrentCity();
            }

            @Override
            public void onLocationSuccess(LocationData location) {
                // An error code of -1 or an empty description is treated as no fix.
                if (location.getErrorCode() == -1 || StringUtils.isNullOrEmpty(location.toString())) {
                    geocodeCurrentCity();
                    return;
                }
                currentLat = location.getLatitude();
                currentLng = location.getLongitude();
                LogUtil.debug("====latlng3====" + currentLat + "," + currentLng);
                mapCenterLat = currentLat;
                mapCenterLng = currentLng;
                // Marks the city request below as the one whose county id becomes currentCountyId.
                cityPending = true;
                presenter.requestLocationCity(mContext, currentLat + "", currentLng + "");
                cityHelper.setLocation(location);
                // A valid coordinate pair from the intent already set up the map in setUp. Markers
                // are only created here when no such pair exists or when addid is -1. latLngParam
                // is only read after latLngParts is known to be non-null, so it is non-null too.
                if (addressId == -1 || latLngParts == null || latLngParts.length != 2 || latLngParam.contains("null")) {
                    setupMyLocation(location.getLatitude(), location.getLongitude());
                }
            }
        });
    }

    //逆地理编码的 AOI 转为 PoiItem 加入列表
    private void addAoiItem(List<PoiItem> poiItems, AddressComponent addressComponent, Aoi aoi) {
        // Location text is "lng,lat". For "104.06,30.67" the item gets latitude 30.67 and
        // longitude 104.06. Text with fewer than two parts is skipped.
        String[] locationParts = aoi.getLocation().toString().split(",");
        if (locationParts.length > 1) {
            LatLng latLng = new LatLng(Double.parseDouble(locationParts[1]), Double.parseDouble(locationParts[0]));
            PoiItem item = new PoiItem(latLng, aoi.getName().toString());
            item.setSnippet(String.format("%s%s", addressComponent.getStreetNumber().getStreet(),
                    addressComponent.getStreetNumber().getNumber()));
            item.setTypeCode(aoi.getType().toString());
            fillAddressComponent(addressComponent, item);
            item.setDirection(addressComponent.getStreetNumber().getDirection().toString());
            item.setBusinessArea(aoi.getArea().toString());
            // The distance is kept only if the whole string is an integer or "0". "120" gives 120,
            // while "12.5", "abc" or an empty string give 0.
            item.setDistance(RegexUtils.isMatch("^(-?[1-9]\\d*)|0$", aoi.getDistance().toString())
                    ? Integer.parseInt(aoi.getDistance().toString()) : 0);
            poiItems.add(item);
        }
    }

    //逆地理编码的 POI 转为 PoiItem 加入列表
    private void addPoiItem(List<PoiItem> poiItems, AddressComponent addressComponent, Poi poi) {
        // Same "lng,lat" parsing as addAoiItem. Missing address and phone become empty strings.
        String[] locationParts = poi.getLocation().toString().split(",");
        if (locationParts.length > 1) {
            LatLng latLng = new LatLng(Double.parseDouble(locationParts[1]), Double.parseDouble(locationParts[0]));
            PoiItem item = new PoiItem(latLng, poi.getName().toString());
            item.setSnippet(poi.getAddress() == null ? "" : poi.getAddress().toString());
            item.setTypeDes(poi.getType().toString());
            fillAddressComponent(addressComponent, item);
            item.setTel(poi.getTel() != null ? poi.getTel().toString() : "");
            item.setBusinessArea(poi.getBusinessarea().toString());
            item.setDirection(poi.getDirection().toString());
            // Same integer check as addAoiItem: non-integer distance text is stored as 0.
            item.setDistance(RegexUtils.isMatch("^(-?[1-9]\\d*)|0$", poi.getDistance().toString())
                    ? Integer.parseInt(poi.getDistance().toString()) : 0);
            poiItems.add(item);
        }
    }

    /**
     * Swallows errors from the text-change stream so a failure there does not crash the activity.
     */
    private static void ignoreError(Throwable throwable) {
    }

    /**
     * Shows the loading dialog for the request and dismisses it on both success and error before
     * doing anything else.
     */
    private void loadProvinceList() {
        loadingDialog.show();
        new BaseRequest().getProvinceList(mContext, 0, new ObjectCallback<List<ProvinceData>>(mContext, new LoadingHandler()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                loadingDialog.dismiss();
                ToastUtil.showToast(mContext, e.getMessage());
            }

            @Override
            public void onSucc(@NonNull Object response, @Nullable String message, @Nullable String responseCode, int id) {
                loadingDialog.dismiss();
                provinceList = (ArrayList<ProvinceData>) response;
                // A null or empty list ends with a toast rather than reopening the picker, so the
                // picker is never shown without data.
                if (provinceList == null || provinceList.size() == 0) {
                    ToastUtil.showToast(mContext, "获取地区信息失败");
                    return;
                }
                showCityPicker();
            }
        });
    }

    /**
     * Places two markers on the same point: an animated marker cycling through the eight frames,
     * and a marker built from a layout. The second is handed to locationHelper.
     */
    private void addCenterMarkers(double lat, double lng) {
        ArrayList<Integer> icons = new ArrayList<>();
        icons.add(R.mipmap.iv_local_1);
        icons.add(R.mipmap.iv_local_2);
        icons.add(R.mipmap.iv_local_3);
        icons.add(R.mipmap.iv_local_4);
        icons.add(R.mipmap.iv_local_5);
        icons.add(R.mipmap.iv_local_6);
        icons.add(R.mipmap.iv_local_7);
        icons.add(R.mipmap.iv_local_8);
        MarkerOptions options = new MarkerOptions(new LatLng(lat, lng));
        // Anchor 0.5, 0.5 centres the icon on the coordinate instead of putting its bottom edge
        // there.
        options.anchor(0.5f, 0.5f).icons(icons).period(2).draggable(false);
        iconMarker = mapView.addMarker(options);
        iconMarker.showInfoWindow();
        View markerView = LayoutInflater.from(mContext).inflate(R.layout.item_location_marker, mapView, false);
        locationMarker = mapView.addMarker(new MarkerOptions(new LatLng(lat, lng)).anchor(0.5f, 0.5f).icon(markerView).draggable(false));
        // onResume and onDestroy attach and detach this same marker, so it must exist before the
        // helper can drive it.
        locationHelper.setMarker(locationMarker);
    }

    /**
     * Cleans and optionally orders a place list. It fills in a missing district, strips the
     * province+city+district prefix from each address, and drops entries whose type ends in the
     * county-level place-name suffix. When requested and the selected county is the device's
     * county, the list is ordered by distance from the map centre.
     */
    private List<PoiItem> filterPois(List<PoiItem> pois, boolean needDistanceSort) {
        List<PoiItem> filteredPois = new ArrayList<>();
        Map<Float, PoiItem> distanceSortedPois = new HashMap<>();
        // Distance order only makes sense when the list is around the device's own county, because
        // the origin is the device position.
        boolean shouldSortByDistance = needDistanceSort && cityHelper.getCountyId().equals(currentCountyId);
        for (PoiItem poiItem : pois) {
            // An empty district keeps the prefix below from containing the text "null".
            if (StringUtils.isNullOrEmpty(poiItem.getAdName())) {
                poiItem.setAdName("");
            }
            // Province "P", city "C", district "D" and address "PCDMain St 1" give the address
            // "Main St 1". When all three parts are empty, the prefix is "" and the address is
            // unchanged.
            if (!TextUtils.isEmpty(poiItem.getSnippet())
                    && poiItem.getSnippet().startsWith(poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName())) {
                poiItem.setSnippet(poiItem.getSnippet().replace(poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName(), ""));
            }
            if (!TextUtils.isEmpty(poiItem.getTypeDes()) && poiItem.getTypeDes().endsWith("区县级地名")) {
                continue;
            }
            // Entries are keyed by their distance from mapCenterLat and mapCenterLng.
            if (shouldSortByDistance) {
                distanceSortedPois.put(MapDistanceUtil.calculateDistance(new LatLng(mapCenterLat, mapCenterLng), new LatLng(poiItem.getLatLng().getLat(), poiItem.getLatLng().getLng())), poiItem);
            } else {
                filteredPois.add(poiItem);
            }
        }
        if (!shouldSortByDistance) {
            return filteredPois;
        }
        // The TreeMap orders the keys ascending, so the list comes out nearest first.
        Map<Float, PoiItem> sortedPois = new TreeMap<>();
        for (Map.Entry<Float, PoiItem> entry : distanceSortedPois.entrySet()) {
            sortedPois.put(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<Float, PoiItem> entry : sortedPois.entrySet()) {
            filteredPois.add(entry.getValue());
        }
        return filteredPois;
    }

    /**
     * Must run before setUp, which calls geocodeSearch, and before any camera move, so camera
     * events reach onCameraChangeFinish.
     */
    private void initMap() throws Exception {
        MapConfig config = new MapConfig();
        config.setLogoMargins(new int[]{AlertDialogUtil.dip2px(this, 16), AlertDialogUtil.dip2px(this, 8)});
        mapView.applyConfig(config);
        mapView.setOnCameraChangeListener(this);
        locationHelper = new LocationMarkerHelper(this);
        locationHelper.start();
        geocodeSearch = new PririlixGeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    /**
     * Builds the nearby query from the shared page size and page number, then asks the presenter
     * for addresses around the given point.
     */
    private void searchNearbyPois(double lat, double lng) throws Exception {
        poiQuery = new PoiSearchQuery("", businessKeywords, "");
        poiQuery.setPageSize(pageSize);
        poiQuery.setPageNum(pageNum);
        LogUtil.debug("====jjingweidu==" + lat + "\n" + lng + "\n");
        if (!StringUtils.isNullOrEmpty(lat + "") && !StringUtils.isNullOrEmpty(lng + "")) {
            presenter.requestNearbyAddress(new LocationData(lat, lng));
        }
    }

    private void onCityAreaClick(View view) {
        showCityPicker();
    }

    private void onCancelClick(View view) {
        onLeftClick();
    }

    private void onClearClick(View view) {
        searchEdit.setText(blankText);
    }

    /**
     * The clear button shows only while the field has focus and holds text.
     */
    private void onSearchFocusChange(View view, boolean hasFocus) {
        clearButton.setVisibility(hasFocus && !StringUtils.isNullOrEmpty(searchKeyword) ? View.VISIBLE : View.GONE);
    }

    /**
     * Called after the 200 ms debounce. It mirrors the text into the read-only field and stores it
     * as searchKeyword. An empty keyword removes the list adapter; any other keyword requests
     * tips.
     */
    private void onSearchTextChanged(CharSequence sequence) {
        searchText.setText(sequence);
        searchKeyword = sequence.toString();
        clearButton.setVisibility((StringUtils.isNullOrEmpty(searchKeyword) || !searchEdit.isFocused()) ? View.GONE : View.VISIBLE);
        if (StringUtils.isNullOrEmpty(searchKeyword)) {
            resultList.setAdapter(null);
        } else {
            try {
                requestInputTips();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    private void showSearchViews() {
        setSearchViewsVisible(Boolean.FALSE);
    }

    /**
     * These small wrappers return null as Kotlin Unit so they can be passed as callbacks to the
     * location and permission helpers.
     */
    private Unit retryPermissionRequest() {
        requestLocationPermission();
        return null;
    }

    private Unit retryLocationRequest() {
        requestLocation();
        return null;
    }

    private Unit geocodeAfterPermissionDenied() {
        geocodeCurrentCity();
        return null;
    }

    private void restoreSearchViews() {
        setSearchViewsVisible(Boolean.FALSE);
    }

    private Unit locateAfterSettings() {
        requestLocation();
        return null;
    }

    //选中地址更新位置
    @Override
    public void onAddressClick(int position, PoiItem item) {
        // Position -1 is handled as a pick from the keyword list. The item moves to the front of
        // that list's data, the data becomes the map list, and index 0 is selected. For example,
        // picking the fourth tip makes it row 0 of the map list.
        if (position == -1) {
            // Suppresses the nearby search that this camera move would otherwise start, so the
            // chosen list is kept.
            searchOnCameraMove = false;
            cityHelper.onPoiSelected(item);
            LatLng latLng = item.getLatLng();
            mapView.moveCamera(new CameraPosition(latLng, 15, 0, 30));
            List<PoiItem> data = ((NewMapAddressAdapter) resultList.getAdapter()).getData();
            data.remove(item);
            data.add(0, item);
            addressAdapter.setData(data, "map");
            addressAdapter.setSelectedPosition(0);
            loadingImage.setVisibility(View.VISIBLE);
            KeyboardUtil.hideKeyboard(mContext, searchEdit);
            // The 500 ms delay lets the keyboard finish hiding before search mode is left.
            ThreadUtils.runOnUiThreadDelayed(this::showSearchViews, 500);
        } else {
            // A pick from the map list only changes the selection. The list stays as it is, and
            // the camera move will not reload it because searchOnCameraMove is cleared.
            addressAdapter.setSelectedPosition(position);
            LatLng latLng = item.getLatLng();
            mapView.moveCamera(new CameraPosition(latLng, 15, 0, 30));
            loadingImage.setVisibility(View.VISIBLE);
            searchOnCameraMove = false;
            cityHelper.onPoiSelected(item);
        }
        addressAdapter.notifyDataSetChanged();
    }

    //点击左上角返回
    @Override
    public void onLeftClick() {
        // Back first leaves search mode, again after a 500 ms delay for the keyboard. It only
        // closes the activity in map mode.
        if (resultList.getVisibility() == View.VISIBLE) {
            KeyboardUtil.hideKeyboard(mContext, searchEdit);
            ThreadUtils.runOnUiThreadDelayed(this::restoreSearchViews, 500);
        } else {
            finish();
        }
    }

    @Override
    public void onMapPoiFailed(String string) {
    }

    @Override
    public void onLocationCityLoaded(LocationCity locationCity) {
        // Replies without a GPS city name are ignored entirely and leave the flags untouched.
        if (locationCity == null || locationCity.getGpsArea() == null || StringUtils.isNullOrEmpty(locationCity.getGpsArea().getCityName()))
            return;
        // Skipped for lookups started by onMyLocationChange, so a passing location update does not
        // change the city the user picked.
        if (!cityLocated) {
            cityHelper.setLocationCity(locationCity);
        }
        cityLocated = false;
        // Only a lookup that asked for it, such as a location fix or the locate button, updates
        // the county used by filterPois and the city picker.
        if (cityPending) {
            cityPending = false;
            currentCountyId = locationCity.getGpsArea().getCountyId() + "";
        }
    }

    //预请求地址成功回调
    @Override
    public void onMapPoiLoaded(MapPoiEntity mapPoi) {
        // Closes the loading dialog that findViews opened at startup.
        loadingDialog.dismiss();
        if (mapPoi == null) {
            return;
        }
        List<PoiItem> poiItems = new ArrayList<>();
        if (mapPoi.getAddressVOList() != null) {
            for (MapPoiEntity.MapAreaBean mapAreaBean : mapPoi.getAddressVOList()) {
                // Coordinates come as strings and are parsed by ImagePicker.parseDouble. A missing
                // name becomes an empty title.
                PoiItem item = new PoiItem(new LatLng(ImagePicker.parseDouble(mapAreaBean.getLat()), ImagePicker.parseDouble(mapAreaBean.getLng())), TextUtils.isEmpty(mapAreaBean.getName()) ? "" : mapAreaBean.getName());
                item.setSnippet(mapAreaBean.getAddress());
                item.setAdCode(mapAreaBean.getCityId());
                // Province, city and district are set to empty, so filterPois leaves the server's
                // address unchanged. The city id is stored as the ad code returned on confirm.
                item.setAdName("");
                item.setCityName("");
                item.setProvinceName("");
                poiItems.add(item);
            }
        }
        addressAdapter.setData(filterPois(poiItems, false), "map");
        addressAdapter.setSelectedPosition(0);
        bottomLayout.setVisibility(View.VISIBLE);
        cityHelper.setMapPoi(mapPoi);
        // Runs only once: after the first list arrives, search mode opens with the caller's
        // address text. The cursor goes to its end, and the text change starts a tip search.
        if (pendingKeywordFocus) {
            setSearchViewsVisible(Boolean.TRUE);
            pendingKeywordFocus = false;
            searchEdit.setText(addressText);
            searchEdit.setSelection(addressText.length());
            searchEdit.requestFocus();
            KeyboardUtil.showKeyboard(mContext, searchEdit);
        }
    }

    @Override
    public void onMyLocationChange(LocationBean locationPayload) {
        // Late updates after the activity is gone are dropped.
        if (locationPayload == null || !isAlive()) {
            return;
        }
        // The markers and cameraPosition use getOriginalLatLng, while the centre used for the city
        // lookup comes from getLatLng. This method needs both markers from addCenterMarkers to
        // exist.
        LatLng latLng = locationPayload.getOriginalLatLng();
        cameraPosition = new CameraPosition(latLng, 15, 0, 30);
        locationMarker.setPosition(latLng);
        iconMarker.setPosition(latLng);
        // Resolves the county only while currentCountyId is still unknown, so repeated updates do
        // not keep calling the presenter.
        if (StringUtils.isNullOrEmpty(currentCountyId)) {
            mapCenterLat = locationPayload.getLatLng().getLat();
            mapCenterLng = locationPayload.getLatLng().getLng();
            cityPending = true;
            cityLocated = true;
            presenter.requestLocationCity(mContext, mapCenterLat + "", mapCenterLng + "");
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult) {
        // Failure shows the result code in a long toast; success hands the address details to
        // cityHelper.
        if (!regeocodeResult.isSuc()) {
            ToastUtil.showLongToast(mContext, "城市信息获取失败 " + regeocodeResult.getCode());
        } else {
            cityHelper.onRegeocodeResult(regeocodeResult);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result) {
        if (result.isSuc()) {
            CameraPosition cameraPosition = new CameraPosition(new LatLng(result.getLatLng().getLat(), result.getLatLng().getLng()), 15, 0, 30);
            mapView.moveCamera(cameraPosition);
            // currentLat and currentLng are stored in the caller's coordinate system, converted
            // back from the map-space result.
            LocationData location = CoordinateConverter.fromMapLatLng(result.getLatLng().getLat(), result.getLatLng().getLng());
            currentLat = location.getLatitude();
            currentLng = location.getLongitude();
        } else {
            ToastUtil.showLongToast(mContext, "城市地图切换失败 " + result.getCode());
        }
    }

    /**
     * Raw "lng,lat" text from the intent, with latLngParts holding its comma-split pieces.
     */
    String latLngParam;
    String[] latLngParts;

    //赋值控件、请求地址
    @Override
    public void setUp() {
        // The address id defaults to 0 when the intent has no "addid"; requestLocation treats -1
        // specially.
        addressId = getIntent().getIntExtra("addid", 0);
        latLngParam = getIntent().getStringExtra("latlng");
        cityName = getIntent().getStringExtra("cityName");
        addressText = getIntent().getStringExtra("address");
        LogUtil.debug("====latlng2====" + latLngParam);
        if (!StringUtils.isNullOrEmpty(latLngParam)) {
            // latLngParts stays null when no pair was passed, and the branches below test that
            // first.
            latLngParts = latLngParam.split(",");
        }
        // A pair containing "null" is treated as missing. For "104.06,30.67", currentLat becomes
        // 30.67 and currentLng becomes 104.06.
        if (latLngParts != null && latLngParts.length == 2 && !latLngParam.contains("null")) {
            currentLat = Double.parseDouble(latLngParts[1]);
            currentLng = Double.parseDouble(latLngParts[0]);
            presenter.requestLocationCity(mContext, currentLat + "", currentLng + "");
            // Reverse geocodes the passed point with radius 1000 so cityHelper learns its city.
            geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(new LatLng(currentLat, currentLng), 1000));
            setupMyLocation(currentLat, currentLng);
        } else if (!TextUtils.isEmpty(cityName)) {
            // With only a city name, the map centres on that geocoded city, and cityHelper selects
            // it with an empty province.
            geocodeSearch.getFromLocationNameAsyn(new GeocodeQuery(cityName, ""));
            cityHelper.selectCity("", cityName);
            int cityId = getIntent().getIntExtra("cityId", 0);
            if (cityId > 0) {
                cityHelper.setCityId(cityId);
            }
            // Arms the one-time keyword prefill that onMapPoiLoaded performs.
            pendingKeywordFocus = !TextUtils.isEmpty(addressText);
        } else {
            // With neither coordinates nor city, location permission decides the start point.
            requestLocationPermission();
        }
        addressAdapter = new NewMapAddressAdapter(context, new ArrayList<>(), "map", this);
        suggestionList.setLayoutManager(new LinearLayoutManager(context));
        resultList.setLayoutManager(new LinearLayoutManager(context));
        suggestionList.setAdapter(addressAdapter);
        // The map list adapter starts empty; onMapPoiLoaded or onPoiSearched fill it later.
        searchText.setOnClickListener(this::onSearchInputClick);
    }

    @Override
    public void onCameraChangeFinish(@Nullable CameraPosition cameraPosition) {
        LatLng latLng = cameraPosition.getLatLng();
        // Each camera stop normally reloads the nearby list for the new centre; a suppressed stop
        // only resets the flag.
        if (searchOnCameraMove) {
            try {
                searchNearbyPois(latLng.getLat(), latLng.getLng());
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        searchOnCameraMove = true;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    //网络请求周边位置成功
    @Override
    public void onPoiSearched(PoiResult poiResult) {
        // An empty successful result shows a toast and returns before the loading dialog is closed
        // and before the list or bottom panel is updated.
        if (poiResult.isSuc()) {
            if (poiResult.getPois() == null || poiResult.getPois().isEmpty()) {
                ToastUtil.showToast(context, "对不起，没有搜索到相关数据");
                return;
            }
            bottomLayout.setVisibility(View.VISIBLE);
            loadingDialog.dismiss();
            this.poiResult = poiResult;
            addressAdapter.setData(filterPois(poiResult.getPois(), false), "map");
        } else {
            AlertDialogUtil.showMessage(context, "周边检索失败!  错误码：" + poiResult.getCode());
        }
    }

    /**
     * Page index for the nearby query; nothing in this class changes it from 0.
     */
    int pageNum = 0;
    /**
     * County id of the device position, filled by onLocationCityLoaded. Comparing it with
     * cityHelper's county id decides distance sorting and the city picker's camera target.
     */
    String currentCountyId = "";
    final int pageSize = 30;
    /**
     * The same value, 101, is passed to setResult in confirmSelection.
     */
    final int resultCode = 101;
    int addressId;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets the permission helper decide, from the returned request, whether to ask for
        // permission again, retry the location fix, or fall back to the stored city.
        LocationPermissionHelper.handleActivityResult(mContext, requestCode,
                this::retryPermissionRequest,
                this::retryLocationRequest,
                this::geocodeAfterPermissionDenied);
    }

    @Override
    public void onBackPressed() {
        onLeftClick();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_local) {
            // No position known yet: check that location services are on, then take a fix once
            // they are.
            if (cameraPosition == null) {
                LocationPermissionHelper.checkLocationEnabled(this, this::locateAfterSettings);
                return;
            }
            mapView.moveCamera(cameraPosition);
            // The locate button restores the device centre as the current point and refreshes
            // currentCountyId through a city lookup.
            currentLat = mapCenterLat;
            currentLng = mapCenterLng;
            cityPending = true;
            presenter.requestLocationCity(mContext, currentLat + "", currentLng + "");
        } else if (id == R.id.tv_confirm) {
            int checkedPosition = addressAdapter.getSelectedPosition();
            // Guards against an empty list. With no items, selected position 0 is not below size
            // 0, so nothing is returned.
            if (checkedPosition < addressAdapter.getData().size()) {
                PoiItem poiItem = addressAdapter.getData().get(checkedPosition);
                confirmSelection(poiItem);
            }
        }
    }

    private void confirmSelection(PoiItem poiItem) {
        // The returned address is the cleaned address plus the place name, and the area is
        // province plus city.
        String address = poiItem.getSnippet() + poiItem.getTitle();
        String area = poiItem.getProvinceName() + poiItem.getCityName();
        // The district is added to the area only when the address does not already begin with it.
        // An empty district always matches, so nothing is added.
        if (!address.startsWith(poiItem.getAdName())) {
            area = area + poiItem.getAdName();
        }
        Intent intent = new Intent();
        intent.putExtra("name", area);
        intent.putExtra("id", address);
        intent.putExtra("cityId", poiItem.getAdCode());
        // Coordinates are converted back out of map space so the caller gets the same system it
        // passed in "latlng".
        LocationData wgs84Location = CoordinateConverter.fromMapLatLng(poiItem.getLatLng().getLat(), poiItem.getLatLng().getLng());
        intent.putExtra("lat", wgs84Location.getLatitude());
        intent.putExtra("lng", wgs84Location.getLongitude());
        // The extras use the keys "name" for area, "id" for address, and "cityId", "lat" and
        // "lng".
        setResult(101, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_search);
        // The presenter must exist before setUp, which may call requestLocationCity immediately.
        presenter = new MapAddressPresenter(this, this);
        mapView = findViewById(R.id.mapView);
        // The map view needs the activity lifecycle forwarded to it, here and in the other
        // lifecycle methods below.
        mapView.onCreate(savedInstanceState);
        try {
            initMap();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // findViews must come before setUp because setUp uses the lists and search views it
        // assigns.
        findViews();
        setUp();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops marker updates and drops the marker reference before the map view is destroyed.
        if (locationHelper != null) {
            locationHelper.stop();
            locationHelper.setMarker(null);
            locationHelper = null;
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Statistics.getInstance().onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Restarts the helper paused by the previous onDestroy path; locationMarker may still be
        // null if no markers have been created.
        if (locationHelper != null) {
            locationHelper.setMarker(locationMarker);
            locationHelper.start();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Statistics.getInstance().onStop(this);
    }

    //控件布局
    @Override
    public void findViews() {
        context = this;
        loadingDialog = new LoadingDialog(context);
        // The dialog stays up until the first list result, or a load error, dismisses it.
        loadingDialog.show();
        toolbar = findViewById(R.id.toolbar);
        mapContainer = findViewById(R.id.ll_map_view);
        bottomLayout = findViewById(R.id.layout_bottom);
        searchText = findViewById(R.id.tv_search);
        suggestionList = findViewById(R.id.list_suggestions);
        searchEdit = findViewById(R.id.ed_search);
        clearButton = findViewById(R.id.iv_clear_input);
        resultList = findViewById(R.id.list_sesrch);
        loadingImage = findViewById(R.id.image_load);
        locateButton = findViewById(R.id.iv_local);
        confirmView = findViewById(R.id.tv_confirm);
        confirmView.setVisibility(View.VISIBLE);
        confirmView.setOnClickListener(this);
        areaTitle = findViewById(R.id.area_title);
        titleView = toolbar.findViewById(R.id.title);
        cancelButton = findViewById(R.id.btn_cancel);
        areaTitle.setCompoundDrawables(null, null, ResourceUtil.getSizedDrawable(mContext, R.mipmap.ic_down_black, 10), null);
        // -2 is WRAP_CONTENT, so the title sizes to its text.
        titleView.getLayoutParams().width = -2;
        titleView.setText("请选择收货地址");
        areaTitle.setOnClickListener(this::onCityAreaClick);
        toolbar.setRightTitle("");
        toolbar.setOnMenuClickListener(this);
        ViewGroup.LayoutParams layoutParams = bottomLayout.getLayoutParams();
        // The bottom panel takes half of the screen height.
        layoutParams.height = context.getResources().getDisplayMetrics().heightPixels / 2;
        bottomLayout.setLayoutParams(layoutParams);
        resultList.setBackgroundColor(getResources().getColor(R.color.es_w));
        locateButton.setOnClickListener(this);
        resultList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Scrolling either list of results hides the keyboard so more rows are visible.
                BaseActivity.handleListScrollState(newState);
                KeyboardUtil.hideKeyboard(mContext, searchEdit);
            }
        });
        cancelButton.setOnClickListener(this::onCancelClick);
        clearButton.setOnClickListener(this::onClearClick);
        searchEdit.setOnFocusChangeListener(this::onSearchFocusChange);
        // skip(1) drops the value emitted at subscription. The 200 ms debounce sends only the last
        // keystroke of a burst to onSearchTextChanged, on the main thread.
        RxTextView.textChanges(searchEdit)
                .skip(1)
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onSearchTextChanged, NewMapSearchActivity::ignoreError);
    }

    @Override
    public void onLocationCityFailed(String string) {
    }

    @Override
    public void onRightClick() {
    }

    @Override
    public void refreshView() {
    }

    LoadingDialog loadingDialog;
    PririlixMapView mapView;
    MapMarker locationMarker;
    MapMarker iconMarker;
    PririlixGeocodeSearch geocodeSearch;
    MapAddressPresenter presenter;
    PririlixPoiSearch poiSearch;
    PoiSearchQuery poiQuery;
    PoiResult poiResult;
    /**
     * The provider reads areaTitle at call time, so this field can be created before findViews
     * assigns that view.
     */
    private final SelectCityViewHelper cityHelper = new DefaultSelectCityViewHelper(new CityTitleProvider() {
        @Nullable
        @Override
        public TextView getTitleView() {
            return areaTitle;
        }
    });
    Context context;
    AppCompatTextView areaTitle;
    EditText searchText;
    RecyclerView suggestionList;
    EditText searchEdit;
    ImageView clearButton;
    RecyclerView resultList;
    ImageView loadingImage;
    private ImageView locateButton;
    TextView confirmView;
    TextView titleView;
    TextView cancelButton;
    LinearLayout bottomLayout;
    MDToolbar toolbar;
    NewMapAddressAdapter addressAdapter;
    View mapContainer;
}
