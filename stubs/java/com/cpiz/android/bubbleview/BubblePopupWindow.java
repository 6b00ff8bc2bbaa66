// Stand-in for the BubbleView library (not served by Maven Central): a popup holding a bubble,
// shown next to an anchor view on the side its arrow names.
package com.cpiz.android.bubbleview;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class BubblePopupWindow extends PopupWindow {
    private final BubbleLayout bubbleView;
    private boolean cancelOnTouch;

    public BubblePopupWindow(View contentView, BubbleLayout bubbleView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.bubbleView = bubbleView;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        contentView.setOnClickListener(v -> {
            if (cancelOnTouch) dismiss();
        });
    }

    public void setCancelOnTouch(boolean cancel) {
        cancelOnTouch = cancel;
    }

    public void setCancelOnTouchOutside(boolean cancel) {
        setOutsideTouchable(cancel);
        setFocusable(cancel);
    }

    /** Shows the bubble beside the anchor; with the arrow pointing down, the bubble stands above it. */
    public void showArrowTo(View anchor, BubbleStyle.ArrowDirection direction) {
        View content = getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int yOffset = direction == BubbleStyle.ArrowDirection.Down ? -(anchor.getHeight() + content.getMeasuredHeight()) : 0;
        showAsDropDown(anchor, 0, yOffset);
    }
}
