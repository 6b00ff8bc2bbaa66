package com.ch999.product.model;

/** A row of the reply thread: style 0 is the review or reply the thread is about, 1 a reply under it. */
public class CommentApplyStyleBean {
    private final int style;
    private final Object object;

    public CommentApplyStyleBean(int style, Object object) {
        this.style = style;
        this.object = object;
    }

    public int getStyle() {
        return style;
    }

    public Object getObject() {
        return object;
    }
}
