/*
 * Rounded button that, unless the bgDefault attribute is true, replaces its background with a
 * RoundedCornerDrawable built from the same XML attributes. Its corner, gradient, stroke, radius
 * and color setters forward to that drawable. With bgDefault true there is no drawable, so those
 * setters do nothing and setBackgroundColor falls back to the normal view behaviour. Separately,
 * setLinearGradient stores a paint that onDraw fills beneath the text and images.
 */
package com.ch999.jiujibase.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.ch999.jiujibase.R;

public class RoundButton extends TextImageView {


    private LinearGradient gradient;
    /**
     * Non-null only after setLinearGradient; onDraw treats it as the signal to paint the gradient
     * layer.
     */
    private Paint paint;
    /**
     * Null when bgDefault is true, which turns every drawable setter into a no-op.
     */
    private RoundedCornerDrawable background;

    public RoundButton(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    /**
     * Uses R.attr.RoundButtonStyle as the default style attribute, so theme styles apply to
     * buttons inflated from XML.
     */
    public RoundButton(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.RoundButtonStyle);
        initAttributes(context, attrs, R.attr.RoundButtonStyle);
    }

    public RoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        // Only the bgDefault flag is read here; the drawable reads its own values from the same
        // attrs and style.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundButton, defStyle, 0);
        boolean bgDefault = ta.getBoolean(R.styleable.RoundButton_bgDefault, false);
        ta.recycle();
        if (!bgDefault) {
            background = RoundedCornerDrawable.create(context, attrs, defStyle);
            applyBackground(this, background);
        }
    }

    // Replaces the background while keeping the view's current padding
    public void applyBackground(View view, Drawable drawable) {
        // setBackground can apply the new drawable's own padding, so the current padding is saved
        // first and restored after.
        int left = view.getPaddingLeft();
        int top = view.getPaddingTop();
        int right = view.getPaddingRight();
        int bottom = view.getPaddingBottom();
        view.setBackground(drawable);
        view.setPadding(left, top, right, bottom);
    }

    /**
     * 设置四个角的半径
     */
    public void setCornerRadii(int topLeftRadius, int topRightRadius, int bottomRightRadius, int bottomLeftRadius) {
        if (background == null)
            return;
        // Radii are x,y pairs in the order top-left, top-right, bottom-right, bottom-left;
        // setCornerRadii(8, 8, 0, 0) gives {8,8,8,8,0,0,0,0}, which rounds only the top corners.
        float[] radii = new float[8];
        radii[0] = radii[1] = topLeftRadius;
        radii[2] = radii[3] = topRightRadius;
        radii[4] = radii[5] = bottomRightRadius;
        radii[6] = radii[7] = bottomLeftRadius;
        background.setCornerRadii(radii);
    }

    /**
     * 设置渐变样式
     */
    public void setGradientStyle(int gradientType, GradientDrawable.Orientation orientation, int[] colors) {
        if (background == null)
            return;
        background.setGradientType(gradientType);
        background.setOrientation(orientation);
        background.setColors(colors);
    }

    /**
     * 设置边框
     */
    public void setStroke(int width, int color) {
        if (background != null) {
            background.setStroke(width,color);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saveCount = -1;
        if (paint != null) {
            // A view-sized layer is saved only when the gradient paint exists; -1 marks that no
            // layer was saved and nothing needs restoring.
            saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        }
        if (paint != null) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        }
        // Drawn after the gradient fill, so text and images sit on top of it.
        super.onDraw(canvas);
        if (saveCount != -1) {
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        if (background != null) {
            background.setColor(color);
        }else{
            super.setBackgroundColor(color);
        }
    }

    public void setGradient(int[] colors) {
        setGradientStyle(GradientDrawable.LINEAR_GRADIENT, GradientDrawable.Orientation.LEFT_RIGHT, colors);
    }

    public void setLinearGradient(int[] color) {
        // Color stops are fixed at 0, 0.5 and 1, so the array must hold exactly three colors,
        // because LinearGradient rejects arrays of different lengths. The span runs from x 0 to
        // the width at call time and is not rebuilt when the view resizes.
        gradient = new LinearGradient(0, 0, getWidth(), 0, color, new float[]{0, 0.5f, 1}, Shader.TileMode.CLAMP);
        paint = new Paint();
        paint.setShader(gradient);
        invalidate();
    }

    public void setRadius(int radius) {
        if (background != null) {
            background.setCornerRadius(radius);
        }
    }

    public void setStrokeColors(int color) {
        if (background != null) {
            background.setStrokeColor(color);
        }
    }

}
