/*
 * Draws the image first, then fills the area below a downward arc across the bottom with a solid
 * colour, so the picture ends in a rounded edge. setBgColor sets that colour and redraws. The path
 * is rebuilt from the current size on every draw.
 */
package com.ch999.user.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view whose lower edge is an arc filled with the background colour (the VIP greeting's top). */
public class ArcImageView extends AppCompatImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public ArcImageView(Context context) {
        this(context, null);
    }

    public ArcImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBgColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        path.reset();
        path.moveTo(0, height * 0.75f);
        // The control point sits a quarter of the height below the view, so the curve's middle
        // touches the bottom. For height 200, the ends are at 150 and the centre is at 200.
        path.quadTo(width / 2f, height * 1.25f, width, height * 0.75f);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.close();
        canvas.drawPath(path, paint);
    }
}
