package com.ch999.commonUI.autolinktextview;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * A text view that finds the text of its link modes (phone numbers, addresses) in what it shows,
 * colours each one and tells the listener when one is tapped.
 */
public class AutoLinkTextView extends AppCompatTextView {
    private final List<LinkMode> modes = new ArrayList<>();
    private int phoneModeColor = Color.BLUE;
    private int selectedStateColor = Color.BLUE;
    private AutoLinkOnClickListener listener;

    public AutoLinkTextView(Context context) {
        this(context, null);
    }

    public AutoLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void addLinkMode(LinkMode... linkModes) {
        for (LinkMode mode : linkModes) {
            if (!modes.contains(mode)) modes.add(mode);
        }
    }

    public void setPhoneModeColor(int color) {
        phoneModeColor = color;
    }

    public void setSelectedStateColor(int color) {
        selectedStateColor = color;
        setHighlightColor(Color.argb(60, Color.red(color), Color.green(color), Color.blue(color)));
    }

    public void setAutoLinkOnClickListener(AutoLinkOnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text == null || modes == null || modes.isEmpty()) {
            super.setText(text, type);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        for (LinkMode mode : modes) {
            Matcher matcher = mode.pattern.matcher(text);
            while (matcher.find()) {
                String matched = matcher.group();
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (listener != null) listener.onAutoLinkTextClick(mode, matched);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint paint) {
                        paint.setColor(mode == LinkMode.MODE_PHONE ? phoneModeColor : selectedStateColor);
                        paint.setUnderlineText(false);
                    }
                }, matcher.start(), matcher.end(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        super.setText(spannable, BufferType.SPANNABLE);
    }
}
