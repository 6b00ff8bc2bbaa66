/*
 * Holds one review as read-only data, with one exception: setPraiseCount is its only setter, so a
 * caller can change the like count in place.
 */
package com.ch999.jiujibase.data;

import java.io.Serializable;
import java.util.List;

/** One review of a product (reviews/list/v1): who wrote it, stars, text, pictures, likes, replies. */
public class CommentDataListBean implements Serializable {
    private String id;
    private String userName;
    private int stars;
    private String product;
    private String content;
    private String time;
    private int praiseCount;
    private int replyCount;
    private boolean isPrise;
    /**
     * Null, not empty, when no files were filled in, because the field has no initializer; each
     * entry is a FilesBean.
     */
    private List<FilesBean> files;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public int getStars() {
        return stars;
    }

    public String getProduct() {
        return product;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    /**
     * Stores the new count only; isPrise is left unchanged here and has no setter of its own.
     */
    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public boolean isIsPrise() {
        return isPrise;
    }

    public List<FilesBean> getFiles() {
        return files;
    }
}
