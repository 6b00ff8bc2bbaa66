/*
 * Computes distances between map points with the haversine formula on a sphere.
 */
package maphelper;

import com.ch999.lib.map.core.data.LatLng;

/** Distances on the map. */
public final class MapDistanceUtil {
    private MapDistanceUtil() {
    }

    /** The great-circle distance between two points, in metres. */
    public static float calculateDistance(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.getLat());
        double lat2 = Math.toRadians(to.getLat());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(to.getLng() - from.getLng());
        // Haversine term, used below with Earth's mean radius of 6,371,000 m. For example, (0,0)
        // to (0,1) gives about 111,195 m.
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (float) (2 * 6371000 * Math.asin(Math.sqrt(h)));
    }
}
