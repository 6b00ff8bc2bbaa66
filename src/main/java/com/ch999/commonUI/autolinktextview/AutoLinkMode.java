package com.ch999.commonUI.autolinktextview;

/** The kinds of text that an AutoLinkTextView makes tappable. */
public enum AutoLinkMode {
    MODE_PHONE("\\+?\\d[\\d -]{5,}\\d"),
    MODE_URL("https?://\\S+"),
    MODE_EMAIL("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");

    final String pattern;

    AutoLinkMode(String pattern) {
        this.pattern = pattern;
    }
}
