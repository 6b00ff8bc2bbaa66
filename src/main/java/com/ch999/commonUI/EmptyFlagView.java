/*
 * Builds an empty-state layout in code: a vertical, centred LinearLayout holding an image above a
 * grey, centred line of text. Setters change the picture, the text and the picture's size in
 * pixels.
 */
package com.ch999.commonUI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** An empty state: a picture and a line of text under it. */
public class EmptyFlagView extends LinearLayout {
    private final ImageView flagImage;
    private final TextView descriptionText;

    public EmptyFlagView(Context context) {
        this(context, null);
    }

    public EmptyFlagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        flagImage = new ImageView(context);
        descriptionText = new TextView(context);
        descriptionText.setGravity(Gravity.CENTER);
        // Opaque mid grey, written as ARGB.
        descriptionText.setTextColor(0xFF999999);
        addView(flagImage);
        addView(descriptionText);
    }

    public void setFlagSrc(int resId) {
        flagImage.setImageResource(resId);
    }

    public void setDescription(String text) {
        descriptionText.setText(text);
    }

    public void setFlagSize(int width, int height) {
        // The cast holds because addView put the image into this LinearLayout, which gives it
        // LinearLayout.LayoutParams. Setting the params again asks for a new layout with the new
        // size.
        LayoutParams params = (LayoutParams) flagImage.getLayoutParams();
        params.width = width;
        params.height = height;
        flagImage.setLayoutParams(params);
    }
}
