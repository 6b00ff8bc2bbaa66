/*
 * Builds a panel with a close button, a title, one tab per review kind and a list, then loads the
 * kind set by setCommentType (0 if it was never set). A tab tap calls load with the tab's index.
 * load marks that tab selected, shows the loading layer, fetches that kind of review for the
 * product and replaces the shared comments list on success. The adapter draws each review from
 * that list, with thumbnails that open the full-screen viewer and a reply count that routes to the
 * review's thread.
 */
package com.ch999.product.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.data.CommentDataListBean;
import com.ch999.jiujibase.util.ObjectCallback;
import com.ch999.jiujibase.view.SearchPictureActivity;
import com.ch999.product.R;
import com.ch999.product.data.ProductCommentReplyEntity;
import com.ch999.product.view.activity.CommentReplyActivity;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.scorpio.baselib.http.HttpClient;
import com.scorpio.baselib.http.callback.LoadingHandler;
import com.scorpio.mylib.Routers.Router;
import com.scorpio.mylib.utils.ImageLoadUtils;

import config.ApiConfig;
import okhttp3.Call;

import java.util.ArrayList;
import java.util.List;

/** All reviews of a product, by kind (all, with pictures, good, poor); a review's replies open its thread. */
public class AllCommentFragment extends Fragment {
    public interface OnCloseListener {
        void onCloseRequest();
    }

    /**
     * A tab's index is the type sent to the server: 0 all, 1 with pictures, 2 good, 3 poor.
     */
    private static final String[] TYPES = {"全部", "有图", "好评", "差评"};
    private final OnCloseListener closeListener;
    private String productId;
    /**
     * Must be set before onCreateView runs to choose the first tab; after that, load keeps it
     * equal to the selected tab.
     */
    private int commentType;
    /**
     * The one list shared by the adapter, the title count and the picture viewer's position count.
     */
    private final List<CommentDataListBean> comments = new ArrayList<>();
    private RecyclerView list;
    private LoadingLayout loadingLayout;
    private LinearLayout tabs;
    private TextView title;

    public AllCommentFragment(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * Only productId is stored; load later sends it as the request's ppid parameter.
     */
    public void setProductInfo(String productId, String ppid) {
        this.productId = productId;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_all_comment, container, false);
        root.findViewById(R.id.iv_comment_close).setOnClickListener(v -> closeListener.onCloseRequest());
        title = root.findViewById(R.id.tv_comment_title);
        tabs = root.findViewById(R.id.ll_comment_tabs);
        loadingLayout = root.findViewById(R.id.loading_layout);
        list = root.findViewById(R.id.rv_comment_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new CommentAdapter());
        for (int i = 0; i < TYPES.length; i++) {
            TextView tab = (TextView) inflater.inflate(R.layout.item_comment_tab, tabs, false);
            tab.setText(TYPES[i]);
            // A per-iteration copy of i, which the click lambda needs because a lambda can only
            // capture an effectively final variable.
            int type = i;
            tab.setOnClickListener(v -> load(type));
            tabs.addView(tab);
        }
        load(commentType);
        return root;
    }

    private void load(int type) {
        commentType = type;
        // Tab views are matched to types by their position, so the order of the tabs must follow
        // TYPES.
        for (int i = 0; i < tabs.getChildCount(); i++) tabs.getChildAt(i).setSelected(i == type);
        loadingLayout.setDisplayViewLayer(LoadingLayout.LAYER_LOADING);
        new HttpClient().get()
                .url(ApiConfig.baseUrl() + "reviews/list/v1")
                .param("ppid", productId)
                .param("type", type)
                .tag(getContext())
                .build()
                .execute(new ObjectCallback<List<CommentDataListBean>>(getContext(), new LoadingHandler()) {
                    @Override
                    public void onSucc(Object response, String extra, String extraMsg, int id) {
                        // The list is replaced, not extended, so switching tabs never mixes two
                        // kinds of review.
                        comments.clear();
                        comments.addAll((List<CommentDataListBean>) response);
                        // The count is that of the kind just loaded; for example, 12 good reviews
                        // show 全部评论(12).
                        title.setText("全部评论(" + comments.size() + ")");
                        // An empty answer shows the empty layer rather than a blank list.
                        loadingLayout.setDisplayViewLayer(comments.isEmpty() ? LoadingLayout.LAYER_EMPTY : LoadingLayout.LAYER_CONTENT);
                        list.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure, only the error layer shows; the reviews from the previous
                        // load stay in the list.
                        loadingLayout.setDisplayViewLayer(LoadingLayout.LAYER_ERROR);
                    }

                    @Override
                    public boolean usesCache() {
                        return false;
                    }
                });
    }

    /** Opens the reply thread of a review. */
    private void openReplies(CommentDataListBean comment) {
        Bundle bundle = new Bundle();
        // The reply screen gets the review's id and text, plus the id again under REPLY_ID_KEY,
        // and is opened by its route name.
        bundle.putSerializable(CommentReplyActivity.ENTITY_KEY, new ProductCommentReplyEntity(comment.getId(), comment.getContent()));
        bundle.putString(CommentReplyActivity.REPLY_ID_KEY, comment.getId());
        new Router.Builder().setUrl("CommentReply").setBundle(bundle).setContext(getContext()).navigate();
    }

    /** Opens the pictures and videos of the loaded reviews full screen, at one of this review's. */
    private void openPictures(CommentDataListBean comment, int index) {
        // Adds up the files of every review before this one, compared by identity. For example, a
        // first review with 3 files and a tap on this review's second picture (index 1) give
        // position 4.
        int position = index;
        for (CommentDataListBean other : comments) {
            if (other == comment) break;
            if (other.getFiles() != null) position += other.getFiles().size();
        }
        Bundle bundle = new Bundle();
        // The viewer gets a copy of every loaded review, not just this one, so it can page through
        // all their files.
        bundle.putSerializable(SearchPictureActivity.IMAGE_COMMENT_LIST_EXTRA, new ArrayList<>(comments));
        bundle.putInt(SearchPictureActivity.COMMENT_POSITION_EXTRA, position);
        startActivity(new Intent(getContext(), SearchPictureActivity.class).putExtra("bundle", bundle));
    }

    private class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_comment, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CommentDataListBean comment = comments.get(position);
            // The star text joins the first getStars() filled stars with the remaining hollow
            // ones, so 3 gives ★★★☆☆; substring needs a value from 0 to 5.
            View row = holder.itemView;
            ((TextView) row.findViewById(R.id.tv_comment_user)).setText(comment.getUserName());
            ((TextView) row.findViewById(R.id.tv_comment_stars)).setText("★★★★★".substring(0, comment.getStars()) + "☆☆☆☆☆".substring(comment.getStars()));
            ((TextView) row.findViewById(R.id.tv_comment_spec)).setText(comment.getProduct());
            ((TextView) row.findViewById(R.id.tv_comment_content)).setText(comment.getContent());
            ((TextView) row.findViewById(R.id.tv_comment_praise)).setText("赞 " + comment.getPraiseCount());
            LinearLayout pictures = row.findViewById(R.id.ll_comment_pictures);
            pictures.removeAllViews();
            // Thumbnails are 72 dp squares; at a density of 2.0 that is 144 px, so the margins
            // below come to 18 px.
            int size = (int) (72 * getResources().getDisplayMetrics().density);
            // A review with null files draws no thumbnails, and the row's old ones were already
            // removed above.
            for (int i = 0; comment.getFiles() != null && i < comment.getFiles().size(); i++) {
                ImageView picture = new ImageView(getContext());
                picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoadUtils.loadImage(comment.getFiles().get(i).getImage(), R.mipmap.default_log, 200, picture);
                // Each thumbnail keeps its own index, which openPictures turns into a position
                // across all reviews.
                int index = i;
                picture.setOnClickListener(v -> openPictures(comment, index));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.setMargins(0, size / 8, size / 8, 0);
                pictures.addView(picture, params);
            }
            TextView reply = row.findViewById(R.id.tv_comment_reply);
            // The reply count is shown as plain text followed by 条回复, and tapping it opens the
            // thread whatever the count.
            reply.setText(comment.getReplyCount() + "条回复");
            reply.setOnClickListener(v -> openReplies(comment));
        }

        @Override
        public int getItemCount() {
            return comments.size();
        }
    }
}
