/*
 * The static helpers show the keyboard for a given view and hide it for the activity's focused
 * view. An instance watches the window's layout and reports keyboard open and close changes. The
 * open flag belongs to the instance, so each observed activity needs its own helper.
 */
package com.ch999.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Shows and hides the soft keyboard, and tells when it opens or closes. */
public class SoftKeyboardHelper {
    public interface OnSoftKeyboardChangeListener {
        void onSoftKeyboardChange(int keyboardHeight, boolean isOpen);
    }

    private boolean open;

    public static void showKeyboard(Context context, View view) {
        // showSoftInput acts on the focused view, so the view takes focus first.
        view.requestFocus();
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** The keyboard counts as open while it covers more than a fifth of the window. */
    public void observeSoftKeyboard(Activity activity, OnSoftKeyboardChangeListener listener) {
        View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            root.getWindowVisibleDisplayFrame(visible);
            // The part of the window below the visible frame is taken as the keyboard's height.
            int height = root.getHeight() - visible.bottom;
            // A window 2000 high with visible bottom 1200 gives 800 > 400, so open; a gap of 150
            // counts as closed.
            boolean nowOpen = height > root.getHeight() / 5;
            // Only changes are reported. Since the flag starts as closed, a first layout with no
            // keyboard reports nothing.
            if (nowOpen != open) {
                open = nowOpen;
                listener.onSoftKeyboardChange(height, nowOpen);
            }
        });
    }
}
