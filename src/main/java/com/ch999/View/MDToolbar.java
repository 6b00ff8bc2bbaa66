/*
 * Builds a title bar in code. A FrameLayout stacks a full-size background, a back text at the
 * start, a centred title and a right text at the end. Taps go to a single OnMenuClickListener
 * whose callbacks all default to doing nothing, so a page overrides only the ones it needs. With
 * no listener set, taps do nothing; the setters change the child views directly.
 */
package com.ch999.View;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The title bar: a back button (icon and text) on the left, the title, a text button on the right. */
public class MDToolbar extends FrameLayout {
    public enum TitleTypeFace { NORMAL, MEDIUM, BOLD }

    /** Taps on the bar's buttons. */
    public interface OnMenuClickListener {
        default void onLeftClick() {
        }

        default void onRightClick() {
        }

        default void onBackClick() {
        }

        default void onMenuClick() {
        }

        default void onNavigationClick() {
        }

        /** The back button: leave the screen. */
        default void onExit() {
        }
    }

    private final TextView backView;
    private final TextView titleView;
    private final TextView rightView;
    /**
     * Null until set. Both setters below write this same field, so the last call wins.
     */
    private OnMenuClickListener listener;

    public MDToolbar(Context context) {
        this(context, null);
    }

    public MDToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12dp in pixels, for example 36px at density 3, used as the side padding of both buttons.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        backView = new TextView(context);
        backView.setGravity(Gravity.CENTER_VERTICAL);
        backView.setPadding(padding, 0, padding, 0);
        titleView = new TextView(context);
        // The title, right text and background get the ids title, close and base_toolbar, so
        // findViewById on the bar reaches them.
        titleView.setId(ch999.app.UI.R.id.title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        // dark unless the page's layout gives the bar another android:textColor (a colour resource)
        int titleColor = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "textColor", 0);
        // The attribute value is a resource id, not a colour, so it is resolved through
        // ContextCompat. A value of 0, meaning no attribute or a literal colour, gives 0xFF333333.
        titleView.setTextColor(titleColor == 0 ? 0xFF333333 : androidx.core.content.ContextCompat.getColor(context, titleColor));
        rightView = new TextView(context);
        rightView.setId(ch999.app.UI.R.id.close);
        rightView.setGravity(Gravity.CENTER_VERTICAL);
        rightView.setPadding(padding, 0, padding, 0);
        android.widget.RelativeLayout background = new android.widget.RelativeLayout(context);
        background.setId(ch999.app.UI.R.id.base_toolbar);
        // Added first, so it is drawn beneath the back, title and right views.
        addView(background, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(backView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        // One tap calls onLeftClick, onBackClick, onNavigationClick and then onExit. A listener
        // that overrides several of them receives each call in that order.
        backView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLeftClick();
                listener.onBackClick();
                listener.onNavigationClick();
                listener.onExit();
            }
        });
        // One tap calls onRightClick and then onMenuClick.
        rightView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRightClick();
                listener.onMenuClick();
            }
        });
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.listener = listener;
    }

    public OnMenuClickListener getMenuClickListener() {
        return listener;
    }

    public void setMenuClickListener(OnMenuClickListener listener) {
        this.listener = listener;
    }

    public void setMainTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setMainTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setMainTitleSize(float sp) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setMainTitleTypeFace(TitleTypeFace typeFace) {
        // Only NORMAL gives a normal face; MEDIUM and BOLD both give bold.
        titleView.setTypeface(Typeface.DEFAULT, typeFace == TitleTypeFace.NORMAL ? Typeface.NORMAL : Typeface.BOLD);
    }

    public void setBackTitle(CharSequence title) {
        backView.setText(title);
    }

    public void setBackTitleColor(int color) {
        backView.setTextColor(color);
    }

    public void setBackIcon(int resId) {
        // The icon goes at the start side at its own size; a resId of 0 removes it.
        backView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setBackIcon(int resId, int width, int height) {
        // width and height are in pixels and replace the drawable's own size. A null drawable
        // clears the icon.
        android.graphics.drawable.Drawable icon = getContext().getDrawable(resId);
        if (icon != null) icon.setBounds(0, 0, width, height);
        backView.setCompoundDrawables(icon, null, null, null);
    }

    public void setBackVisibility(int visibility) {
        backView.setVisibility(visibility);
    }

    public void setRightTitle(CharSequence title) {
        rightView.setText(title);
    }

    public void setRightVisibility(int visibility) {
        rightView.setVisibility(visibility);
    }

    public TextView getRightTitleView() {
        return rightView;
    }

    public void setToolbarBackgroud(int color) {
        // Colours the bar itself. The background child has no background of its own, so this
        // colour shows through it.
        setBackgroundColor(color);
    }
}
