package com.ch999.product.data;

/** One row of the full category list: a plain category, a category with children, or a child. */
public class MoreCateStyleBean {
    public static final int TYPE_SINGLE = 4473924;
    public static final int TYPE_PARENT = 4473925;
    public static final int TYPE_CHILD = 4473926;

    private final int style;
    private final Object data;

    public MoreCateStyleBean(int style, Object data) {
        this.style = style;
        this.data = data;
    }

    public int getStyle() { return style; }
    public Object getData() { return data; }
}
