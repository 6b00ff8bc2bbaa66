// Stand-in: the app calls RxBinding's RxTextView under the shortened name j0_2 (n = textChanges);
// this hands on to the served com.jakewharton.rxbinding class.
package com.jakewharton.rxbinding.widget;

import android.widget.TextView;

import rx.ObservableCompat;

public final class j0_2 {
    private j0_2() {
    }

    public static ObservableCompat<CharSequence> n(TextView view) {
        return ObservableCompat.from(RxTextView.textChanges(view));
    }
}
