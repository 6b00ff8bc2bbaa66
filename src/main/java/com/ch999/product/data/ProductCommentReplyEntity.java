/*
 * Carries a review's id and text, both set only by the constructor and read through getters. The
 * nested ReviewReplyBean.ListBean models the review or any reply as one node whose replyList holds
 * child nodes of the same type, so a thread is a tree of ListBean. Within a node, only the like
 * count and the like flag have setters, so those two values are the only ones a caller can change
 * after the node exists.
 */
package com.ch999.product.data;

import java.io.Serializable;
import java.util.List;

/** A review whose replies are shown (reviews/replies/v1): its id and text, and its reply thread. */
public class ProductCommentReplyEntity implements Serializable {
    private String id;
    private String content;

    public ProductCommentReplyEntity(String id, String content) {
        this.id = id;
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    /**
     * Has no fields of its own and only scopes ListBean.
     */
    public static class ReviewReplyBean implements Serializable {
        /** The review or a reply: who wrote it, to whom, its likes and the replies under it. */
        public static class ListBean implements Serializable {
            private String id;
            private String userName;
            private String fatherName;
            private String content;
            private String time;
            private int praiseCount;
            private int replyConut;
            private boolean isPrise;
            /**
             * Returned as stored, with no copy and no default, so it stays null unless a value was
             * put in and callers must check before iterating.
             */
            private List<ListBean> replyList;

            public String getId() {
                return id;
            }

            public String getUserName() {
                return userName;
            }

            public String getFatherName() {
                return fatherName;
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

            public void setPraiseCount(int praiseCount) {
                this.praiseCount = praiseCount;
            }

            public int getReplyConut() {
                return replyConut;
            }

            public boolean isPrise() {
                return isPrise;
            }

            public void setIsPrise(boolean isPrise) {
                this.isPrise = isPrise;
            }

            public List<ListBean> getReplyList() {
                return replyList;
            }
        }
    }
}
