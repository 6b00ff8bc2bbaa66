/*
 * Rotates a map marker to the device's compass heading. start registers this listener for the
 * rotation vector sensor at UI rate, each event turns the marker, and stop unregisters it. Events
 * that arrive while no marker is set are read but change nothing.
 */
package maphelper;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.ch999.lib.map.core.interfaces.MapMarker;

/** Turns the location marker the way the device faces, from the rotation sensor, while started. */
public class LocationMarkerHelper implements SensorEventListener {
    private final SensorManager sensorManager;
    private MapMarker marker;

    public LocationMarkerHelper(Activity activity) {
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setMarker(MapMarker marker) {
        this.marker = marker;
    }

    public void start() {
        // Without a sensor service or a rotation vector sensor, start does nothing and the marker
        // keeps its angle.
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] rotation = new float[9];
        float[] orientation = new float[3];
        SensorManager.getRotationMatrixFromVector(rotation, event.values);
        SensorManager.getOrientation(rotation, orientation);
        if (marker != null) {
            // orientation[0] is the azimuth in radians, from -π to π with 0 at north. Facing east
            // gives π/2, which sets 90 degrees.
            marker.setRotateAngle((float) Math.toDegrees(orientation[0]));
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
