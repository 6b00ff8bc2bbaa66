package com.ch999.product.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.ch999.jiujibase.util.RouterUtil;

/** The second-hand list's wish prompt: a line that opens the wish page, where a wanted model is noted. */
public class SearchWishesPromptView extends AppCompatTextView {
    public static final String WISH_ROUTE = "https://m.shop.example/secondHand/wish";

    public SearchWishesPromptView(Context context) {
        super(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER_VERTICAL);
        setTextColor(0xFFFE6316);
        setBackgroundColor(0xFFFFF5EE);
        setOnClickListener(v -> RouterUtil.openUrl(context, WISH_ROUTE));
    }

    public void setPromptText(String text) {
        setText(text);
    }

    /** Shown again each time the list puts it back. */
    public void refreshPrompt() {
        setVisibility(View.VISIBLE);
    }
}
