package imagemenu;

/** The long-press menu of a picture. */
public final class ImageMenuItems {
    public static final String EDIT = "编辑图片";
    public static final String SAVE = "保存图片";
    public static final String[] ITEMS = {EDIT, SAVE};

    private ImageMenuItems() {
    }
}
