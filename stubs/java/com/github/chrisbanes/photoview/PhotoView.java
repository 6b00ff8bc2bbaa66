// Stand-in for PhotoView (com.github.chrisbanes:PhotoView, served only from JitPack, not Maven
// Central): an ImageView that reports a single tap with its position; zoom gestures are left out.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    private float tapX, tapY;

    public PhotoView(Context context) {
        super(context);
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        setOnClickListener(v -> listener.onViewTap(v, tapX, tapY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        tapX = event.getX();
        tapY = event.getY();
        return super.onTouchEvent(event);
    }
}
