package com.ch999.jiujibase.model;

/** A confirmation the server asks the user for: its title, message and buttons. */
public class DialogBean {
    private String title;
    private String message;
    private String confirmText;
    private String cancelText;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public String getCancelText() {
        return cancelText;
    }
}
