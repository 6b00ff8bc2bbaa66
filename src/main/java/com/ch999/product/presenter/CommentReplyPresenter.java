/*
 * Each public method forwards to CommentReplyModel with a Callback subclass, then turns success or
 * failure into a call on the contract's view. Every request shows loading through a new
 * LoadingHandler and skips the cache.
 */
package com.ch999.product.presenter;

import android.content.Context;

import com.ch999.jiujibase.util.ObjectCallback;
import com.ch999.product.data.ProductCommentReplyEntity.ReviewReplyBean.ListBean;
import com.ch999.product.model.CommentReplyModel;
import com.scorpio.baselib.http.callback.LoadingHandler;

import contract.CommentReplyContract;
import okhttp3.Call;

/** Loads a reply thread, likes a reply and sends a reply, and tells the screen how each went. */
public class CommentReplyPresenter implements CommentReplyContract.ReplyPresenter {
    private final CommentReplyContract.ReplyView view;
    private final CommentReplyModel model;

    public CommentReplyPresenter(Context context, CommentReplyContract.ReplyView view, CommentReplyModel model) {
        this.view = view;
        this.model = model;
        // The view receives its presenter during construction, so it must be able to take it
        // before this constructor returns.
        view.setPresenter(this);
    }

    @Override
    public void loadReplies(Context context, String entityId, String replyId) {
        model.loadReplies(context, entityId, replyId, new Callback<ListBean>(context) {
            @Override
            public void onSucc(Object response, String extra, String extraMsg, int id) {
                // The callback's type parameter sets the parse, so response can be cast to
                // ListBean here.
                view.showReply((ListBean) response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.onError(e.getMessage());
            }
        });
    }

    @Override
    public void praise(Context context, String replyId, boolean shouldPraise) {
        model.praise(context, replyId, new Callback<String>(context) {
            @Override
            public void onSucc(Object response, String extra, String extraMsg, int id) {
                // The answer itself is ignored; the reply id and the wanted state are passed back
                // so the view can update the right row.
                view.onPraiseSuccess(replyId, shouldPraise);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.onError(e.getMessage());
            }
        });
    }

    @Override
    public void sendReply(Context context, String replyId, String content) {
        model.sendReply(context, replyId, content, new Callback<ListBean>(context) {
            @Override
            public void onSucc(Object response, String extra, String extraMsg, int id) {
                // The sent content is passed back with the answer, so the view need not keep it.
                view.onReplySuccess((ListBean) response, content);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Send failures go to onReplyFail, while load and like failures go to onError, so
                // the view can handle them differently.
                view.onReplyFail(e.getMessage());
            }
        });
    }

    /** An uncached request of the thread. */
    private abstract class Callback<T> extends ObjectCallback<T> {
        Callback(Context context) {
            super(context, new LoadingHandler());
        }

        @Override
        public boolean usesCache() {
            // Returning false makes every thread request go to the network.
            return false;
        }
    }
}
