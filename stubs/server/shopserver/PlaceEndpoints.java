// Part of the stand-in backend (cart area, registered by CartEndpoints): the places of the map
// address picker. It answers both the map SDK stand-in's web service (/map/v1/: geocode, reverse
// geocode, input tips) and the app's own address requests (the area of a point, the addresses near
// it, the provinces). Positions are in the map's coordinates.
package shopserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PlaceEndpoints {
    /** A city: province, its id, city, its code and its centre. */
    record City(String province, int provinceId, String name, int code, double lat, double lng) {
    }

    /** A place: name, street address, district and its code, type and position. */
    record Place(String name, String address, City city, String district, int countyId, String type, double lat, double lng) {
    }

    static final City KUNMING = new City("云南省", 530000, "昆明市", 530100, 25.0389, 102.7183);
    static final City QUJING = new City("云南省", 530000, "曲靖市", 530300, 25.4900, 103.7961);
    static final City CHANGSHA = new City("湖南省", 430000, "长沙市", 430100, 28.1900, 112.9600);
    static final List<City> CITIES = List.of(KUNMING, QUJING, CHANGSHA);
    static final List<Place> PLACES = List.of(
            new Place("翠湖公园", "翠湖南路67号", KUNMING, "五华区", 530102, "风景名胜;公园", 25.0489, 102.7062),
            new Place("云南大学", "翠湖北路2号", KUNMING, "五华区", 530102, "科教文化服务;学校;高等院校", 25.0580, 102.7045),
            new Place("南屏步行街", "南屏街", KUNMING, "五华区", 530102, "购物服务;特色商业街", 25.0403, 102.7112),
            new Place("五华区", "", KUNMING, "五华区", 530102, "地名地址信息;普通地名;区县级地名", 25.0435, 102.7043),
            new Place("昆明站", "北京路", KUNMING, "官渡区", 530111, "交通设施服务;火车站", 25.0166, 102.7223),
            new Place("麒麟公园", "麒麟南路", QUJING, "麒麟区", 530302, "风景名胜;公园", 25.4960, 103.7960),
            new Place("五一广场", "五一大道", CHANGSHA, "芙蓉区", 430102, "风景名胜;广场", 28.1963, 112.9774),
            new Place("湖南大学", "麓山南路2号", CHANGSHA, "岳麓区", 430104, "科教文化服务;学校;高等院校", 28.1826, 112.9433));
    /** How far the addresses near a point reach, in metres. */
    static final double NEARBY = 3000;

    private PlaceEndpoints() {
    }

    static void register(ShopServer server) {
        server.on("/map/v1/geocode", request -> geocode(request.param("address"), request.param("city")));
        server.on("/map/v1/regeocode", request -> {
            String[] location = String.valueOf(request.param("location")).split(",");
            City city = nearest(number(location[location.length - 1]), number(location[0])).city;
            return Map.of("province", city.province, "city", city.name, "adCode", String.valueOf(city.code));
        });
        server.on("/map/v1/inputTips", request -> inputTips(String.valueOf(request.param("keywords")),
                request.param("city"), "true".equals(request.param("citylimit")),
                CartEndpoints.intParam(request, "page", 1), CartEndpoints.intParam(request, "offset", 20)));
        server.on("/address/locationCity/v1", request -> {
            Place place = nearest(number(request.param("lat")), number(request.param("lng")));
            Map<String, Object> area = new LinkedHashMap<>();
            area.put("provinceId", place.city.provinceId);
            area.put("provinceName", place.city.province);
            area.put("cityId", place.city.code);
            area.put("cityName", place.city.name);
            area.put("countyId", place.countyId);
            area.put("countyName", place.district);
            area.put("hasShop", server.state.stores.stream().anyMatch(store -> store.cityId == place.countyId));
            return Map.of("gpsArea", area);
        });
        server.on("/address/nearby/v1", request -> nearby(number(request.param("lat")), number(request.param("lng"))));
        server.on("/address/provinces/v1", request -> provinces());
    }

    static double number(String text) throws ShopServer.ShopError {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            throw new ShopServer.ShopError(1, "位置参数错误");
        }
    }

    /** A city by its name, or a place by its name (in the given city or province when one is named). */
    static Map<String, Object> geocode(String address, String city) throws ShopServer.ShopError {
        for (City each : CITIES) {
            if (each.name.equals(address)) return Map.of("lat", each.lat, "lng", each.lng);
        }
        for (Place place : PLACES) {
            if (place.name.contains(String.valueOf(address)) && inCity(place, city)) {
                return Map.of("lat", place.lat, "lng", place.lng);
            }
        }
        throw new ShopServer.ShopError(1, "未找到该地点");
    }

    /** Whether the place lies in the city given by name, code or province; an empty one takes all. */
    static boolean inCity(Place place, String city) {
        return city == null || city.isEmpty() || city.equals(place.city.name) || city.equals(place.city.province)
                || city.equals(String.valueOf(place.city.code)) || city.equals(String.valueOf(place.countyId));
    }

    static Place nearest(double lat, double lng) {
        return PLACES.stream().min(Comparator.comparingDouble(place -> distance(lat, lng, place))).orElseThrow();
    }

    static double distance(double lat, double lng, Place place) {
        double dLat = Math.toRadians(place.lat - lat);
        double dLng = Math.toRadians(place.lng - lng);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(place.lat)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** The places whose name or address holds the keyword, a page of them. */
    static List<Map<String, Object>> inputTips(String keyword, String city, boolean cityLimit, int page, int size) {
        List<Map<String, Object>> tips = new ArrayList<>();
        for (Place place : PLACES) {
            if ((place.name.contains(keyword) || place.address.contains(keyword)) && (!cityLimit || inCity(place, city))) {
                Map<String, Object> tip = new LinkedHashMap<>();
                tip.put("name", place.name);
                tip.put("address", place.address);
                tip.put("lat", place.lat);
                tip.put("lng", place.lng);
                tip.put("province", place.city.province);
                tip.put("city", place.city.name);
                tip.put("district", place.district);
                tip.put("adcode", String.valueOf(place.countyId));
                tip.put("type", place.type);
                tips.add(tip);
            }
        }
        int from = Math.min(tips.size(), Math.max(0, page - 1) * size);
        return tips.subList(from, Math.min(tips.size(), from + size));
    }

    /** The addresses within NEARBY metres of the point, nearest first, with their full address (a district is none). */
    static Map<String, Object> nearby(double lat, double lng) {
        List<Place> near = new ArrayList<>();
        for (Place place : PLACES) {
            if (distance(lat, lng, place) <= NEARBY && !place.address.isEmpty()) near.add(place);
        }
        near.sort(Comparator.comparingDouble(place -> distance(lat, lng, place)));
        List<Map<String, Object>> addresses = new ArrayList<>();
        for (Place place : near) {
            addresses.add(Map.of("name", place.name, "lat", String.valueOf(place.lat), "lng", String.valueOf(place.lng),
                    "address", place.city.province + place.city.name + place.district + place.address,
                    "cityId", String.valueOf(place.countyId)));
        }
        return Map.of("addressVOList", addresses);
    }

    static List<Map<String, Object>> provinces() {
        Map<String, Map<String, Object>> provinces = new LinkedHashMap<>();
        for (City city : CITIES) {
            Map<String, Object> province = provinces.computeIfAbsent(city.province, name -> {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("id", city.provinceId);
                bean.put("name", name);
                bean.put("children", new ArrayList<Map<String, Object>>());
                return bean;
            });
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> children = (List<Map<String, Object>>) province.get("children");
            children.add(Map.of("id", city.code, "name", city.name));
        }
        return new ArrayList<>(provinces.values());
    }
}
