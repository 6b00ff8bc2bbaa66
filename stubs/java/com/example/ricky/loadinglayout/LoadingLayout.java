// Stand-in for the page loader library (a local module that no registry serves): a layer over the
// content showing loading (0), empty (1), failure (2) or nothing (4, the content shows); a tap on
// the failure layer asks to load again.
package com.example.ricky.loadinglayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class LoadingLayout extends FrameLayout {
    public static final int LAYER_LOADING = 0;
    public static final int LAYER_EMPTY = 1;
    public static final int LAYER_ERROR = 2;
    public static final int LAYER_CONTENT = 4;
    private final TextView message;
    private LoadingListeners.OnLoadingRepeatListener repeatListener;
    private int layer = LAYER_CONTENT;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        message = new TextView(context);
        message.setTextColor(Color.GRAY);
        message.setGravity(Gravity.CENTER);
        addView(message, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        message.setOnClickListener(v -> {
            if (layer == LAYER_ERROR && repeatListener != null) {
                repeatListener.onLoadingRepeat();
            }
            performClick();
        });
        setDisplayViewLayer(LAYER_CONTENT);
    }

    public void showLoading() {
        setDisplayViewLayer(LAYER_LOADING);
    }

    public void setDisplayViewLayer(int layer) {
        this.layer = layer;
        setVisibility(layer == LAYER_CONTENT ? GONE : VISIBLE);
        message.setText(layer == LAYER_LOADING ? "加载中…" : layer == LAYER_EMPTY ? "暂无数据" : "加载失败，点击重试");
    }

    public void setOnLoadingRepeatListener(LoadingListeners.OnLoadingRepeatListener listener) {
        repeatListener = listener;
    }

    /** Shows the loading layer until the first answer. */
    public void prepare() {
        setDisplayViewLayer(LAYER_LOADING);
    }

    public int getDisplayViewLayer() {
        return layer;
    }

    /** prepare() under its shortened name: the layers are built by the constructor here. */
    public void c() {
    }

    /** Shows a layer with the caller's own text (and a second line, when given) placed by gravity. */
    public void f(int layer, String text, String secondLine, int gravity) {
        setDisplayViewLayer(layer);
        message.setText(secondLine == null || secondLine.isEmpty() ? text : text + "\n" + secondLine);
        message.setGravity(gravity);
    }
}
