/*
 * Binds a reply thread, held as CommentApplyStyleBean rows that each wrap a reply ListBean, into
 * one row layout. Style 0 marks the head row, which gets a grey background and shows only its
 * author's name; other rows add the parent's name when there is one. A row tap asks the listener
 * to start a reply to that row's author, and a praise tap calls praiseReply only for a row not yet
 * counted as liked.
 */
package com.ch999.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.product.R;
import com.ch999.product.data.ProductCommentReplyEntity;
import com.ch999.product.data.ProductCommentReplyEntity.ReviewReplyBean.ListBean;
import com.ch999.product.model.CommentApplyStyleBean;

import java.util.ArrayList;

/** The reply thread: the review or reply it is about first, then the replies; tap to reply, like. */
public class CommentApplyListAdapter extends RecyclerView.Adapter<CommentApplyListAdapter.Holder> {
    public interface OnReplyActionListener {
        void onReplyTo(String replyId, String replyFatherName);

        /** shouldPraise: the liked row is the one the thread is about. */
        void praiseReply(String replyId, boolean shouldPraise);
    }

    private final Context context;
    private ArrayList<CommentApplyStyleBean> data = new ArrayList<>();
    private OnReplyActionListener listener;

    public CommentApplyListAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<CommentApplyStyleBean> data, ProductCommentReplyEntity entity) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnReplyActionListener(OnReplyActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the style as view type keeps head and reply holders in separate pools, so the grey
        // background set once in onCreateViewHolder never shows on a recycled reply row.
        return data.get(position).getStyle();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment_apply, parent, false);
        if (viewType == 0) view.setBackgroundColor(0xFFF7F7F7);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ListBean reply = (ListBean) data.get(position).getObject();
        boolean head = data.get(position).getStyle() == 0;
        // A row counts as liked when the server flag says so or the user_praise_record preferences
        // hold true under the reply's id.
        boolean praised = reply.isPrise()
                || context.getSharedPreferences("user_praise_record", Context.MODE_PRIVATE).getBoolean(reply.getId(), false);
        holder.name.setText(head || reply.getFatherName() == null ? reply.getUserName()
                : reply.getUserName() + " 回复 " + reply.getFatherName());
        holder.content.setText(reply.getContent());
        holder.time.setText(reply.getTime());
        // E.g. a liked row with 12 praises reads "已赞 12", an unliked one "赞 12".
        holder.praise.setText((praised ? "已赞 " : "赞 ") + reply.getPraiseCount());
        holder.praise.setSelected(praised);
        holder.praise.setOnClickListener(v -> {
            // praised is captured at bind time, so this check reflects the state as of the last
            // bind.
            if (!praised) listener.praiseReply(reply.getId(), head);
        });
        // The tapped reply's own author is passed as replyFatherName, so the new reply is
        // addressed to whoever wrote this row.
        holder.itemView.setOnClickListener(v -> listener.onReplyTo(reply.getId(), reply.getUserName()));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name, content, time, praise;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_apply_name);
            content = itemView.findViewById(R.id.tv_apply_content);
            time = itemView.findViewById(R.id.tv_apply_time);
            praise = itemView.findViewById(R.id.tv_apply_praise);
        }
    }
}
