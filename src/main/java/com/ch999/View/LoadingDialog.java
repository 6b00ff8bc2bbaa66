/*
 * A dialog holding only a centred progress spinner on a transparent window background.
 */
package com.ch999.View;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** A small modal spinner shown while a request runs. */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
        ProgressBar bar = new ProgressBar(context);
        FrameLayout frame = new FrameLayout(context);
        frame.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(frame);
        // Touches outside do not close it, but the back key still cancels it as in any cancelable
        // Dialog.
        setCanceledOnTouchOutside(false);
        // Clears the default dialog background so only the spinner shows. The null check covers a
        // dialog without a window.
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
