/*
 * Overrides setText so that incoming text is scanned with the regex of each chosen mode. Each
 * match is wrapped in a ClickableSpan that reports its mode and matched text to the listener.
 * LinkMovementMethod is installed so that taps reach those spans. Modes must be added before the
 * text is set, because text set earlier stays plain until set again. Every mode is drawn in
 * phoneModeColor without an underline.
 */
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

import java.util.EnumSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A text view whose phone numbers (and other chosen modes) are coloured and tappable. */
public class AutoLinkTextView extends AppCompatTextView {
    /** A tap on a link: its mode and its text. */
    public interface AutoLinkOnClickListener {
        void onAutoLinkTextClick(AutoLinkMode mode, String matchedText);
    }

    /**
     * An EnumSet, so adding a mode twice has no effect.
     */
    private final Set<AutoLinkMode> modes = EnumSet.noneOf(AutoLinkMode.class);
    private int phoneModeColor = Color.RED;
    private AutoLinkOnClickListener clickListener;
    private boolean linking;

    public AutoLinkTextView(Context context) {
        super(context);
    }

    public AutoLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addAutoLinkMode(AutoLinkMode... autoLinkModes) {
        for (AutoLinkMode mode : autoLinkModes) modes.add(mode);
    }

    /** The library's shortened name of addAutoLinkMode. */
    public void b(AutoLinkMode... autoLinkModes) {
        addAutoLinkMode(autoLinkModes);
    }

    public void setPhoneModeColor(int color) {
        phoneModeColor = color;
    }

    public void setSelectedStateColor(int color) {
        // Keeps the RGB part and forces alpha to 0x33, so 0xFF2196F3 becomes the faint 0x332196F3
        // tap highlight.
        setHighlightColor(color & 0x33FFFFFF);
    }

    public void setAutoLinkOnClickListener(AutoLinkOnClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // modes is still null when the superclass constructor calls setText, before field
        // initialisers run. The linking flag lets the view's own nested setText calls, made during
        // setMovementMethod and super.setText, pass through unchanged.
        if (text == null || modes == null || modes.isEmpty() || linking) {
            super.setText(text, type);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        for (AutoLinkMode mode : modes) {
            // The pattern is compiled on every setText, once per mode.
            Matcher matcher = Pattern.compile(mode.pattern).matcher(text);
            while (matcher.find()) {
                String matched = matcher.group();
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // Each span captures its own mode and matched string, so the listener
                        // receives exactly the tapped text.
                        if (clickListener != null) clickListener.onAutoLinkTextClick(mode, matched);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint paint) {
                        // All modes share phoneModeColor. The colour is read when drawing, so a
                        // later setPhoneModeColor takes effect on the next redraw.
                        paint.setColor(phoneModeColor);
                        paint.setUnderlineText(false);
                    }
                }, matcher.start(), matcher.end(), 0);
            }
        }
        linking = true;
        // ClickableSpan only receives taps when the view has LinkMovementMethod.
        setMovementMethod(LinkMovementMethod.getInstance());
        super.setText(spannable, BufferType.SPANNABLE);
        linking = false;
    }
}
