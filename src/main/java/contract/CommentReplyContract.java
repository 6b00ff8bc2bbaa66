/*
 * Defines both sides of a review's reply thread. The view receives its presenter through
 * setPresenter, asks it to load, praise or send, and hears the results through its callbacks.
 */
package contract;

import android.content.Context;

import com.ch999.product.data.ProductCommentReplyEntity;

/** The reply thread of a review: what the screen shows and what it asks of its presenter. */
public interface CommentReplyContract {
    interface ReplyView {
        void showReply(ProductCommentReplyEntity.ReviewReplyBean.ListBean reply);

        void onEntityLoaded(ProductCommentReplyEntity entity);

        void onPraiseSuccess(String replyId, boolean shouldPraise);

        void onReplySuccess(ProductCommentReplyEntity.ReviewReplyBean.ListBean apply, String content);

        void onFinish();

        void onError(String msg);

        void onReplyFail(String errorMsg);

        void setPresenter(ReplyPresenter presenter);
    }

    /**
     * Each request takes a Context and a reply id, and its outcome comes back through ReplyView's
     * callbacks.
     */
    interface ReplyPresenter {
        void loadReplies(Context context, String entityId, String replyId);

        void praise(Context context, String replyId, boolean shouldPraise);

        void sendReply(Context context, String replyId, String content);
    }
}
