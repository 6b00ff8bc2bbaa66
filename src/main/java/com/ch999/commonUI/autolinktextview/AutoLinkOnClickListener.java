package com.ch999.commonUI.autolinktextview;

/** Told which link of an AutoLinkTextView was tapped: its mode and its text. */
public interface AutoLinkOnClickListener {
    void onAutoLinkTextClick(LinkMode mode, String matchedText);
}
