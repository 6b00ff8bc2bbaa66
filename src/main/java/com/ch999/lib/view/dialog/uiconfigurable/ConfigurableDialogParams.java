/*
 * Holds the texts, listeners, colour and sizes of a configurable dialog and applies them once the
 * dialog's layout exists. setupView looks up the title, message and two button views by their
 * common ids, and a layout lacking any of them simply skips it. Each button shows its text, calls
 * its listener with the positive or negative button constant, then dismisses the dialog.
 */
package com.ch999.lib.view.dialog.uiconfigurable;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ch999.lib.view.dialog.common.R;

/**
 * What a {@link com.ch999.lib.view.dialog.common.CommonDialog} shows: its layout, title, message,
 * buttons with their listeners, primary colour and window width. {@link #setupView} binds them to
 * the views of the layout that carry the common ids.
 */
public class ConfigurableDialogParams {
    /**
     * The default layout stays in use until setContentLayoutId or setLayoutId replaces it.
     */
    private int contentLayoutId = R.layout.dialog_pririlix_common;
    /**
     * Null keeps the layout's own text colour; only the OK button takes this colour.
     */
    private Integer primaryColor;
    private int windowWidth;
    /**
     * Set by setLayoutId; nothing here reads it except its getter.
     */
    private boolean useCustomLayout;
    private CharSequence title;
    private CharSequence message;
    private CharSequence okText;
    private DialogInterface.OnClickListener okListener;
    private CharSequence cancelText;
    private DialogInterface.OnClickListener cancelListener;

    public int getContentLayoutId() {
        return contentLayoutId;
    }

    public void setContentLayoutId(int contentLayoutId) {
        this.contentLayoutId = contentLayoutId;
    }

    /**
     * Unlike setContentLayoutId, it also marks the layout as custom.
     */
    public void setLayoutId(int layoutId) {
        setContentLayoutId(layoutId);
        setUseCustomLayout(true);
    }

    public void setPrimaryColor(Integer primaryColor) {
        this.primaryColor = primaryColor;
    }

    public int getWindowWidth() {
        return windowWidth;
    }

    /** Window width in pixels: 0 keeps the dialog's own width, -1 spans the screen. */
    public void setWindowWidth(int windowWidth) {
        this.windowWidth = windowWidth;
    }

    public boolean isUseCustomLayout() {
        return useCustomLayout;
    }

    public void setUseCustomLayout(boolean useCustomLayout) {
        this.useCustomLayout = useCustomLayout;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public CharSequence getMessage() {
        return message;
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public void setOkText(CharSequence okText) {
        this.okText = okText;
    }

    public void setOkListener(DialogInterface.OnClickListener okListener) {
        this.okListener = okListener;
    }

    public void setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
    }

    public void setCancelListener(DialogInterface.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /** Binds the texts and buttons to the dialog's views and sizes its window. */
    public void setupView(Dialog dialog, ViewProvider viewProvider) {
        // With no dialog nothing is bound and the window is left as it is.
        if (dialog == null) {
            return;
        }
        bindText(dialog.findViewById(R.id.tv_dialog_title), title);
        bindText(dialog.findViewById(R.id.tv_dialog_message), message);
        bindButton(dialog, dialog.findViewById(R.id.btn_dialog_ok), okText, okListener,
                DialogInterface.BUTTON_POSITIVE);
        bindButton(dialog, dialog.findViewById(R.id.btn_dialog_cancel), cancelText, cancelListener,
                DialogInterface.BUTTON_NEGATIVE);
        Window window = dialog.getWindow();
        // When a width is given the height is always set to wrap content, so 600 gives a
        // 600-pixel-wide window as tall as its content.
        if (window != null && windowWidth != 0) {
            window.setLayout(windowWidth == -1 ? WindowManager.LayoutParams.MATCH_PARENT : windowWidth,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Called once the dialog's views exist and are bound. */
    public void onDialogCreated(Dialog dialog) {
    }

    /**
     * Null or empty text hides the view with GONE, so a dialog without a message leaves no gap for
     * it.
     */
    private static void bindText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
            view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    private void bindButton(Dialog dialog, TextView button, CharSequence text,
                            DialogInterface.OnClickListener listener, int which) {
        if (button == null) {
            return;
        }
        // A button without text is hidden the same way, but still gets its click handler.
        bindText(button, text);
        // The colour goes to the positive button only, never the cancel one.
        if (primaryColor != null && which == DialogInterface.BUTTON_POSITIVE) {
            button.setTextColor(primaryColor);
        }
        // The listener runs first, and the dialog is dismissed even when no listener is set, so
        // every bound button closes it.
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(dialog, which);
            }
            dialog.dismiss();
        });
    }
}
