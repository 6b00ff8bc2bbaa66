package com.ch999.commonUI.autolinktextview;

import java.util.regex.Pattern;

/** The kinds of text that an AutoLinkTextView turns into links, with the pattern each matches. */
public enum LinkMode {
    MODE_PHONE(Pattern.compile("(?<!\\d)(?:\\d{3,4}-\\d{7,8}|400-?\\d{3}-?\\d{4}|1\\d{10})(?!\\d)")),
    MODE_URL(Pattern.compile("https?://[\\w./?=&%#:-]+"));

    final Pattern pattern;

    LinkMode(Pattern pattern) {
        this.pattern = pattern;
    }
}
