// Stand-in for the map SDK's map view (a renderer, not rebuilt): a plain view that keeps the camera
// and the markers, tells the camera listener of each move as a map does (after the move, on the
// main thread), and shows the markers' views at its centre. No tiles are drawn.
package com.ch999.lib.map.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ch999.lib.map.core.data.CameraPosition;
import com.ch999.lib.map.core.data.LatLng;
import com.ch999.lib.map.core.data.MapConfig;
import com.ch999.lib.map.core.data.MarkerOptions;
import com.ch999.lib.map.core.data.MyLocationStyle;
import com.ch999.lib.map.core.interfaces.MapMarker;
import com.ch999.lib.map.core.interfaces.OnCameraChangeListener;
import com.ch999.lib.map.core.interfaces.OnMyLocationChangeListener;

public class PririlixMapView extends FrameLayout {
    private OnCameraChangeListener cameraListener;
    private CameraPosition camera;

    public PririlixMapView(Context context) {
        this(context, null);
    }

    public PririlixMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE8EEF2);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void applyConfig(MapConfig config) {
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
    }

    /** The device position is not followed here (no location layer); the listener is kept only. */
    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraPosition position) {
        camera = position;
        post(() -> {
            if (cameraListener != null) {
                cameraListener.onCameraChange(position);
                cameraListener.onCameraChangeFinish(position);
            }
        });
    }

    public MapMarker addMarker(MarkerOptions options) {
        View view = options.getIcon();
        if (view == null && options.getIcons() != null && !options.getIcons().isEmpty()) {
            ImageView image = new ImageView(getContext());
            image.setImageResource(options.getIcons().get(0));
            view = image;
        }
        if (view != null) {
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        return new Marker(options.getPosition(), view);
    }

    private static final class Marker implements MapMarker {
        private LatLng position;
        private final View view;

        Marker(LatLng position, View view) {
            this.position = position;
            this.view = view;
        }

        @Override
        public void setPosition(LatLng latLng) {
            position = latLng;
        }

        @Override
        public void showInfoWindow() {
        }

        @Override
        public LatLng getPosition() {
            return position;
        }

        @Override
        public void setRotateAngle(float angle) {
            if (view != null) view.setRotation(angle);
        }
    }
}
