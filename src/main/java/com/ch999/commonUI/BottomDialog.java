/*
 * Wraps a custom view in a FrameLayout and shows it in a platform Dialog whose window takes its
 * position, size, background and animation from stored fields. Each window setter records its
 * value and calls applyWindow, which does nothing until create has built the dialog, so settings
 * can be made before or after showing. getDialog and show create the dialog lazily, and create
 * runs only once per instance. When a positive maxHeight is set, applyWindow caps the window
 * height, measuring the content itself when the height is wrap_content. Many public methods are
 * aliases that forward to one another.
 */
package com.ch999.commonUI;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/** A dialog that holds a custom view, by default at the bottom of the screen and as wide as it. */
public class BottomDialog {
    /** Called when the dialog has been closed. */
    public interface OnDismissListener {
        void onDismiss();
    }

    private final Context context;
    /**
     * Built once in the constructor, it is the dialog's content view and the parent of the custom
     * view, so padding and views added here survive across create and show.
     */
    private final FrameLayout contentLayout;
    /**
     * Stays null until create, getDialog or show runs.
     */
    private Dialog dialog;
    private int gravity = Gravity.BOTTOM;
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * Zero or less means no cap, because applyWindow only caps when this is above zero.
     */
    private int maxHeight;
    private int peekHeight;
    private int animationStyle;
    /**
     * A value of -1 means no resource is set. When a resource is set, it wins over backgroundColor
     * in applyWindow.
     */
    private int backgroundResource = -1;
    /**
     * Boxed so that null can mean no colour has been chosen.
     */
    private Integer backgroundColor;
    private OnDismissListener dismissListener;

    public BottomDialog(Context context) {
        this.context = context;
        contentLayout = new FrameLayout(context);
    }

    public void setCustomView(View view) {
        // Clears the earlier view so that child 0, which getCustomView returns, is always the
        // latest one.
        contentLayout.removeAllViews();
        // Detaches the view from any old parent first, since ViewGroup.addView throws
        // IllegalStateException for a view that already has a parent.
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        contentLayout.addView(view);
    }

    /** The view given to setCustomView, or null before one is set. */
    public View getCustomView() {
        return contentLayout.getChildAt(0);
    }

    public FrameLayout getContentLayout() {
        return contentLayout;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        // Takes effect at once if the dialog exists; otherwise the field is read when create calls
        // applyWindow.
        applyWindow();
    }

    public void setDialogGravity(int gravity) {
        setGravity(gravity);
    }

    public void setWidth(int width) {
        this.width = width;
        applyWindow();
    }

    public void setDialogWidth(int width) {
        setWidth(width);
    }

    public void setHeight(int height) {
        this.height = height;
        applyWindow();
    }

    public int getHeight() {
        return height;
    }

    /** The most height the dialog takes (0: no limit). */
    public int getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        applyWindow();
    }

    /** The height shown before the sheet is pulled up (0: all of it). */
    public int getPeekHeight() {
        return peekHeight;
    }

    public void setPeekHeight(int peekHeight) {
        this.peekHeight = peekHeight;
    }

    /** Builds the dialog with the settings made so far. */
    public void setupDialog() {
        // Once a dialog exists this does nothing, and later settings reach the window through each
        // setter's applyWindow call.
        create();
    }

    public void setDialogHeight(int height) {
        setHeight(height);
    }

    public void setPadding(int padding) {
        contentLayout.setPadding(padding, padding, padding, padding);
    }

    public void setBackgroundResource(int resId) {
        backgroundResource = resId;
        applyWindow();
    }

    public void setDialogBackgroundColor(int color) {
        backgroundColor = color;
        applyWindow();
    }

    public void setBackgroundColor(int color) {
        setDialogBackgroundColor(color);
    }

    /** Kept for the callers that pass a style or type: the dialog has one look. */
    public void setDialogStyle(int style) {
    }

    public void setDialogType(int type) {
    }

    public void setAnimations(int style) {
        animationStyle = style;
        applyWindow();
    }

    public void setAnimationStyle(int style) {
        setAnimations(style);
    }

    public void setAnimation(int style) {
        setAnimations(style);
    }

    public void setMargin(int margin) {
        // Maps to padding inside the content layout, not to a window margin.
        setPadding(margin);
    }

    public void setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    public Dialog getDialog() {
        if (dialog == null) create();
        return dialog;
    }

    public void create() {
        // Repeated calls keep the first dialog, so its content view and dismiss hook are set only
        // once.
        if (dialog != null) return;
        dialog = new Dialog(context);
        // Must come before setContentView, because the platform rejects window feature requests
        // after content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentLayout);
        // Reads dismissListener when the dismiss happens, so a listener set after create is still
        // called.
        dialog.setOnDismissListener(d -> {
            if (dismissListener != null) dismissListener.onDismiss();
        });
        applyWindow();
    }

    public void createDialog() {
        create();
    }

    public void show() {
        getDialog().show();
        // Writes the window attributes again once the dialog is on screen, after the earlier write
        // inside create.
        applyWindow();
    }

    public void showDialog() {
        show();
    }

    public void dismiss() {
        // Does nothing before create or when the dialog is already hidden.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    public void dismissDialog() {
        dismiss();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /** Lets the height follow the content. */
    public void fitContent() {
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void applyWindow() {
        if (dialog == null || dialog.getWindow() == null) return;
        Window window = dialog.getWindow();
        // The resource takes precedence, and the colour is used only when no resource is set.
        if (backgroundResource != -1) window.setBackgroundDrawableResource(backgroundResource);
        else if (backgroundColor != null) window.setBackgroundDrawable(new ColorDrawable(backgroundColor));
        // Zero keeps the window's default animations.
        if (animationStyle != 0) window.setWindowAnimations(animationStyle);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = gravity;
        params.width = width;
        // MATCH_PARENT and WRAP_CONTENT are negative constants, so height > maxHeight only catches
        // pixel sizes. With maxHeight 800: MATCH_PARENT gives 800, a height of 500 stays 500, and
        // 1000 gives 800. WRAP_CONTENT gives 800 when the content measures 1000, but stays
        // WRAP_CONTENT when it measures 300.
        params.height = maxHeight > 0 && (height == ViewGroup.LayoutParams.MATCH_PARENT || height > maxHeight
                || height == ViewGroup.LayoutParams.WRAP_CONTENT && measureContentHeight() > maxHeight)
                ? maxHeight : height;
        window.setAttributes(params);
    }

    private int measureContentHeight() {
        // A positive pixel width is used as it is; MATCH_PARENT and WRAP_CONTENT fall back to the
        // screen width.
        int available = width > 0 ? width : context.getResources().getDisplayMetrics().widthPixels;
        // For wrap_content the content may be narrower than the screen (AT_MOST); otherwise it is
        // forced to the exact width.
        int mode = width == ViewGroup.LayoutParams.WRAP_CONTENT ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY;
        // UNSPECIFIED height lets the content report its full natural height, which is then
        // compared with maxHeight.
        contentLayout.measure(View.MeasureSpec.makeMeasureSpec(available, mode),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return contentLayout.getMeasuredHeight();
    }
}
