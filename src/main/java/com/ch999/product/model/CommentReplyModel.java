/*
 * Each method builds one request against ApiConfig.baseUrl(), tags it with the given context and
 * hands the answer to the caller's ObjectCallback. The callback's type parameter, not this class,
 * decides how the answer is parsed.
 */
package com.ch999.product.model;

import android.content.Context;

import com.ch999.jiujibase.util.ObjectCallback;
import com.scorpio.baselib.http.HttpClient;

import config.ApiConfig;

/** The requests of the reply thread: its replies, a like, a new reply. */
public class CommentReplyModel {
    /**
     * The thread is chosen by both the entity's id and the reply's id.
     */
    public void loadReplies(Context context, String entityId, String replyId, ObjectCallback<?> callback) {
        new HttpClient().get()
                .url(ApiConfig.baseUrl() + "reviews/replies/v1")
                .param("id", entityId)
                .param("replyId", replyId)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void praise(Context context, String replyId, ObjectCallback<?> callback) {
        new HttpClient().post()
                .url(ApiConfig.baseUrl() + "reviews/upVote/v1")
                .param("id", replyId)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * The reply's id names what the new content answers.
     */
    public void sendReply(Context context, String replyId, String content, ObjectCallback<?> callback) {
        new HttpClient().post()
                .url(ApiConfig.baseUrl() + "reviews/reply/v1")
                .param("id", replyId)
                .param("content", content)
                .tag(context)
                .build()
                .execute(callback);
    }
}
