// Stand-in: AndroidUtilCode's SpanUtils, the members the app calls under their names. It replaces
// the served class of the same name (utilcodex), whose appendSpace and appendImage put other text
// in the builder ("< >", "<img>"): spans are built on a SpannableStringBuilder, one styled piece per
// append.
package com.blankj.utilcode.util;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class SpanUtils {
    private final TextView view;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private int start = -1;
    private final List<Object> pending = new ArrayList<>();

    private SpanUtils(TextView view) {
        this.view = view;
    }

    public static SpanUtils with(TextView view) {
        return new SpanUtils(view);
    }

    private void flush() {
        if (start >= 0) {
            for (Object span : pending) {
                builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        pending.clear();
    }

    public SpanUtils append(CharSequence text) {
        flush();
        start = builder.length();
        builder.append(text == null ? "" : text);
        return this;
    }

    /**
     * The size argument is ignored here, so one ordinary space character is appended.
     * AndroidUtilCode's appendSpace instead inserts a blank gap of that many pixels.
     */
    public SpanUtils appendSpace(int size) {
        return append(" ");
    }

    public SpanUtils appendImage(android.graphics.drawable.Drawable drawable) {
        append("\u200b");
        if (drawable != null) {
            if (drawable.getBounds().isEmpty()) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            pending.add(new android.text.style.ImageSpan(drawable));
        }
        return this;
    }

    public SpanUtils setFontSize(int size) {
        return setFontSize(size, false);
    }

    public SpanUtils setFontSize(int size, boolean isSp) {
        pending.add(new AbsoluteSizeSpan(size, isSp));
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        pending.add(new ForegroundColorSpan(color));
        return this;
    }

    public SpanUtils setBold() {
        pending.add(new StyleSpan(Typeface.BOLD));
        return this;
    }

    public SpanUtils setStrikethrough() {
        pending.add(new StrikethroughSpan());
        return this;
    }

    public SpanUtils setUnderline() {
        pending.add(new UnderlineSpan());
        return this;
    }

    public SpanUtils setSpans(Object... spans) {
        for (Object span : spans) pending.add(span);
        return this;
    }

    public SpanUtils setClickSpan(final int color, final boolean underline, final View.OnClickListener listener) {
        pending.add(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) listener.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setColor(color);
                paint.setUnderlineText(underline);
            }
        });
        if (view != null) {
            view.setMovementMethod(LinkMovementMethod.getInstance());
            view.setHighlightColor(Color.TRANSPARENT);
        }
        return this;
    }

    public SpannableStringBuilder create() {
        flush();
        start = -1;
        if (view != null) view.setText(builder);
        return builder;
    }

    public SpannableStringBuilder get() {
        return builder;
    }
}
