/*
 * Keeps a search list's state in final fields set once by the constructor and derives three
 * display strings from it. getTitle picks a label, getLink rebuilds a list address from the
 * collection, the search type and whichever optional parts are non-empty, and getDesc joins the
 * chosen screening names. Each getter builds its string anew on every call.
 */
package com.ch999.product.data;

import android.net.Uri;

import java.util.List;

/** The floating entry that a swiped-away search list leaves: what was searched and how it was filtered. */
public class ProductSearchListFloatingBean {
    public static final int FLOATING_TYPE_SEARCH_LIST = 3;

    private final String searchType;
    private final String keyword;
    private final String productId;
    private final String coll;
    private final String hspid;
    private final String categoryText;
    /**
     * The list passed in is stored by reference, so later changes to that list show up in getDesc.
     */
    private final List<ProducListSearchEntity.ScreeningBean.ValueBean> screeningValues;

    public ProductSearchListFloatingBean(String searchType, String keyword, String productId, String coll, String hspid,
                                         String categoryText, List<ProducListSearchEntity.ScreeningBean.ValueBean> screeningValues) {
        this.searchType = searchType;
        this.keyword = keyword;
        this.productId = productId;
        this.coll = coll;
        this.hspid = hspid;
        this.categoryText = categoryText;
        this.screeningValues = screeningValues;
    }

    /** The keyword, else the category, else the plain list title. */
    public String getTitle() {
        if (keyword != null && !keyword.isEmpty()) return keyword;
        if (categoryText != null && !categoryText.isEmpty()) return categoryText;
        return "商品列表";
    }

    public String getLink() {
        // coll and searchType are appended even when null, and StringBuilder writes a null String
        // as the text null. Of the optional parts only keyword is URI-encoded, so a keyword "a b"
        // adds &keyword=a%20b, while productId and hspid go in as given.
        StringBuilder link = new StringBuilder("https://m.shop.example/list/").append(coll)
                .append("?searchType=").append(searchType);
        if (keyword != null && !keyword.isEmpty()) link.append("&keyword=").append(Uri.encode(keyword));
        if (productId != null && !productId.isEmpty()) link.append("&productId=").append(productId);
        if (hspid != null && !hspid.isEmpty()) link.append("&hspid=").append(hspid);
        return link.toString();
    }

    /** The chosen screening values joined by spaces. */
    public String getDesc() {
        StringBuilder desc = new StringBuilder();
        for (ProducListSearchEntity.ScreeningBean.ValueBean value : screeningValues) {
            // A space goes before every name except the first, so Red and 128G give "Red 128G". An
            // empty list gives an empty string, and a null list throws NullPointerException.
            if (desc.length() > 0) desc.append(' ');
            desc.append(value.getName());
        }
        return desc.toString();
    }
}
