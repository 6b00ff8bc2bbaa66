/*
 * Shows a full-screen pager of images and videos built from the intent's "bundle" extra, either
 * from a list of reviews (comment mode) or from a plain file list (browse mode). onCreate sets the
 * layout, then initViews binds views and builds slide animations, and then initData flattens the
 * input into imageUrls, installs GalleryAdapter and registers a page listener. For the review that
 * owns the current page, that listener fills the count, stars, product text, content and
 * praise/comment/download buttons. Taps toggle the top and bottom bars, and a long press on a
 * photo opens a save/edit menu. Praise is stored per review id in private SharedPreferences before
 * the upvote request is sent, and it is rolled back if the request fails.
 */
package com.ch999.jiujibase.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ch999.commonUI.ToastUtil;
import com.ch999.jiujibase.R;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.CommentDataListBean;
import com.ch999.jiujibase.data.FilesBean;
import com.ch999.jiujibase.data.ImageUrlWrapper;
import com.ch999.jiujibase.util.DarkModeHelper;
import com.ch999.jiujibase.util.ObjectCallback;
import com.ch999.myimagegallery.view.BottomPicDialog;
import com.ch999.util.FullScreenUtils;
import com.ch999.util.ImageUtil;
import com.github.chrisbanes.photoview.PhotoView;
import com.scorpio.baselib.http.HttpManager;
import com.scorpio.baselib.http.callback.LoadingHandler;
import com.scorpio.mylib.Routers.ESRouters;
import com.scorpio.mylib.Tools.StringUtils;
import com.scorpio.mylib.utils.ImageLoadUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import fm.jiecao.jcvideoplayer_lib.JCMediaManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import api.ApiHost;
import imagemenu.ImageMenuItems;
import okhttp3.Call;

public class SearchPictureActivity extends PririlixBaseActivity {
    /**
     * Keys read from the Bundle stored under the intent extra named "bundle": the review list, the
     * start position and the file list.
     */
    public static final String COMMENT_POSITION_EXTRA = "COMMENT_POSITION";
    public static final String IMAGE_COMMENT_LIST_EXTRA = "IMAGE_COMMENT_LIST";
    public static final String FILE_COMMENT_LIST_EXTRA = "FILE_COMMENT_LIST";
    Context context;
    TextView countText;
    TextView colorText;
    TextView contentText;
    LinearLayout ratingLayout;
    private ViewPager gallery;
    LinearLayout bottomLayout;
    private RelativeLayout topCommentLayout;
    LinearLayout filePraiseButton;
    LinearLayout fileCommentButton;
    TextView filePraiseText;
    ImageView filePraiseIcon;
    TextView fileCommentText;
    LinearLayout loadFileButton;
    private Animation showTopAnimation;
    private Animation showBottomAnimation;
    private Animation hideTopAnimation;
    private Animation hideBottomAnimation;
    /**
     * Review list from the intent, or null if that extra is absent. When it has entries, it takes
     * priority over fileList.
     */
    private List<CommentDataListBean> commentList = new ArrayList<>();
    /**
     * One wrapper per shown file, in pager order, so a wrapper's index is its page position;
     * getCount and every position lookup depend on it.
     */
    List<ImageUrlWrapper> imageUrls = new ArrayList<>();
    /**
     * Maps review id to review, holding only reviews that have files. It stays empty in browse
     * mode, which is how onPageSelected picks the mode.
     */
    HashMap<String, CommentDataListBean> commentMap = new HashMap<>();
    private List<FilesBean> fileList = new ArrayList<>();
    /**
     * Overwritten in loadArguments by Bundle.getInt, which yields 0 when the key is missing, so
     * the default 1 is not what takes effect.
     */
    private int initialPosition = 1;
    /**
     * True when pages come from the plain file list; toggleBars then leaves the bottom bar
     * untouched. onPageSelected derives it again on every page.
     */
    boolean fileMode = false;
    /**
     * 点过赞的记录
     */
    public static final String PRAISE_RECORD_PREFS = "user_praise_record";
    /**
     * Per-review praise record with review id as key and true once praised here; opened in
     * initData before any page is selected.
     */
    SharedPreferences praisePrefs;
    /********文件点评相关变量  */
    private LinearLayout ratingAndColorLayout;
    /**
     * 为 true 时隐藏评分、内容和点赞评论按钮
     */
    boolean expanded = false;
    /**
     * Holds a copy of the current content while expanded is true, because contentText is hidden
     * then.
     */
    TextView contentPackupText;
    private LinearLayout packupLayout;
    private TextView packupText;
    private ImageView packupIcon;

    /**
     * Flips expanded and swaps which views show. Leaving the expanded state clears the copied text
     * and restores rating, content and both buttons. Entering it copies the current content into
     * contentPackupText and hides them.
     */
    private void doPackup(View view) {
        Boolean hasAlreadyPackup = this.expanded;
        if (hasAlreadyPackup) {
            this.expanded = false;
            this.contentPackupText.setText("");
            this.packupText.setText("收起");
            this.packupIcon.setImageResource(R.mipmap.icon_arrow_down_white);
            this.ratingAndColorLayout.setVisibility(View.VISIBLE);
            this.contentText.setVisibility(View.VISIBLE);
            this.filePraiseButton.setVisibility(View.VISIBLE);
            this.fileCommentButton.setVisibility(View.VISIBLE);
        } else {
            this.expanded = true;
            this.contentPackupText.setText(this.content);
            this.packupText.setText("展开");
            this.packupIcon.setImageResource(R.mipmap.icon_arrow_up_white);
            this.ratingAndColorLayout.setVisibility(View.GONE);
            this.contentText.setVisibility(View.GONE);
            this.filePraiseButton.setVisibility(View.GONE);
            this.fileCommentButton.setVisibility(View.GONE);
        }
        // Recomputed here because getLoadButtonVisibility also reads expanded, not just the page
        // type.
        this.loadFileButton.setVisibility(getLoadButtonVisibility(this.gallery.getCurrentItem()));
    }

    /**
     * Returns GONE while expanded or when the page's type is 2, and VISIBLE otherwise. For
     * example, expanded false with type 1 gives VISIBLE, while expanded false with type 2 gives
     * GONE. The index must lie within imageUrls, or get throws.
     */
    final int getLoadButtonVisibility(int index) {
        Boolean hasAlreadyPackup1;
        if (this.expanded || this.imageUrls.get(index).getType() == 2) {
            hasAlreadyPackup1 = true;
        } else {
            hasAlreadyPackup1 = false;
        }
        return hasAlreadyPackup1 ? View.GONE : View.VISIBLE;
    }

    @Override
    public void initViews() {
        //初始化view
        ((ImageView) findViewById(R.id.back)).setOnClickListener((view) -> onBackClick(view));
        // The view lookups below must run after setContentView and before initData, which uses
        // gallery and the bottom bar views.
        countText = (TextView) findViewById(R.id.count);
        colorText = (TextView) findViewById(R.id.color);
        contentText = (TextView) findViewById(R.id.content);
        ratingLayout = (LinearLayout) findViewById(R.id.rating);
        gallery = (ViewPager) findViewById(R.id.picture_gallery);
        topCommentLayout = (RelativeLayout) findViewById(R.id.layout_top_comment);
        bottomLayout = (LinearLayout) findViewById(R.id.layout_bottom);
        filePraiseButton = (LinearLayout) findViewById(R.id.btn_file_praise);
        fileCommentButton = (LinearLayout) findViewById(R.id.btn_file_comment);
        filePraiseText = (TextView) findViewById(R.id.tv_file_praise);
        filePraiseIcon = (ImageView) findViewById(R.id.iv_file_praise);
        fileCommentText = (TextView) findViewById(R.id.tv_file_comment);
        loadFileButton = (LinearLayout) findViewById(R.id.btn_load_file);
        ratingAndColorLayout = (LinearLayout) findViewById(R.id.llRatingAndColor);
        contentPackupText = (TextView) findViewById(R.id.tv_conent_packup);
        packupLayout = (LinearLayout) findViewById(R.id.ll_packup);
        packupText = (TextView) findViewById(R.id.tv_packup);
        packupIcon = (ImageView) findViewById(R.id.iv_packup);
        packupLayout.setOnClickListener((view) -> doPackup(view));
        initAnimations();
    }

    private void initAnimations() {
        // Y offsets are in multiples of the view's own height: hideTop moves 0 to -1 (up out of
        // sight), showTop moves -1 to 0, showBottom moves 1 to 0 and hideBottom moves 0 to 1, each
        // over 300 ms accelerating.
        hideTopAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF,
                0, TranslateAnimation.RELATIVE_TO_SELF, -1);
        hideTopAnimation.setDuration(300);
        hideTopAnimation.setInterpolator(new AccelerateInterpolator());

        showTopAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF,
                -1, TranslateAnimation.RELATIVE_TO_SELF, 0);
        showTopAnimation.setDuration(300);
        showTopAnimation.setInterpolator(new AccelerateInterpolator());

        showBottomAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        showBottomAnimation.setDuration(300);
        showBottomAnimation.setInterpolator(new AccelerateInterpolator());

        hideBottomAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1);
        hideBottomAnimation.setDuration(300);
        hideBottomAnimation.setInterpolator(new AccelerateInterpolator());
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void initListeners() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Passes edit results to ImageUtil, which pairs with the downloadAndEditImg call started
        // from the long-press menu.
        super.onActivityResult(requestCode, resultCode, data);
        //编辑后处理
        ImageUtil.handleEditResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_comment_image);
        // Status bar handling depends on night mode through the negated isNightModeActive flag.
        FullScreenUtils.setFullScreenDefault(
                this,
                findViewById(R.id.fake_status_bar),
                !DarkModeHelper.isNightModeActive(mContext)
        );
        context = this;
        // Order matters: initData reads gallery and the bar views, so initViews must finish first.
        initViews();
        this.initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 视频的暂停逻辑
        try {
            // Any exception while pausing the shared player is swallowed so it cannot break
            // onPause.
            if (JCMediaManager.instance().mediaPlayer.isPlaying()) {
                JCMediaManager.instance().mediaPlayer.pause();
            }
        } catch (Exception e) {

        }
    }

    /**
     * 加载传递参数
     */
    private void loadArguments() {
        // Precondition: the intent carries a "bundle" extra; without it getBundleExtra returns
        // null and this line throws.
        this.commentList = (List<CommentDataListBean>) getIntent().getBundleExtra("bundle").getSerializable(IMAGE_COMMENT_LIST_EXTRA);
        this.initialPosition = getIntent().getBundleExtra("bundle").getInt(COMMENT_POSITION_EXTRA);
        fileList = (List<FilesBean>) getIntent().getBundleExtra("bundle").getSerializable(FILE_COMMENT_LIST_EXTRA);
        // 组装图片列表
        this.commentMap = new HashMap<>();
        this.imageUrls = new ArrayList<>();
        // Reviews without files are skipped and get no map entry. For example, reviews A(2 files),
        // B(0), C(1) give pages 0 and 1 for A and page 2 for C, with commentMap {A, C}. If both
        // lists are null or empty, imageUrls stays empty and the pager shows nothing.
        if (this.commentList != null && this.commentList.size() > 0) {
            this.fileMode = false;
            for (CommentDataListBean commentDataListBean : this.commentList) {
                if (commentDataListBean.getFiles() != null && commentDataListBean.getFiles().size() > 0) {
                    this.commentMap.put(commentDataListBean.getId(), commentDataListBean);
                    for (FilesBean filesBean : commentDataListBean.getFiles()) {
                        String imagePath = filesBean.getImage();
                        ImageUrlWrapper wrapper = new ImageUrlWrapper();
                        wrapper.setEvaluateId(commentDataListBean.getId());
                        wrapper.setImageUrl(imagePath);
                        wrapper.setType(filesBean.getType());
                        wrapper.setVideo(filesBean.getVideo());
                        wrapper.setDuration(filesBean.getDuration());
                        this.imageUrls.add(wrapper);
                    }
                }
            }

        } else if (this.fileList != null && this.fileList.size() > 0) {
            this.fileMode = true;
            for (FilesBean filesBean : this.fileList) {
                String imagePath = filesBean.getImage();
                ImageUrlWrapper wrapper = new ImageUrlWrapper();
                // Every browse-mode page gets the same evaluate id; commentMap is empty here, so
                // that id is never looked up.
                wrapper.setEvaluateId("1");
                wrapper.setImageUrl(imagePath);
                wrapper.setType(filesBean.getType());
                wrapper.setVideo(filesBean.getVideo());
                wrapper.setDuration(filesBean.getDuration());
                this.imageUrls.add(wrapper);
            }
        }
    }

    /**
     * 更新点赞，底部点评状态
     */
    final void updatePraiseState(boolean isPraise, ImageView praiseIv) {
        // Sets the given icon, but always recolors filePraiseText, whatever ImageView is passed.
        praiseIv.setImageResource(isPraise ? R.mipmap.ic_like : R.mipmap.ic_not_like_white);
        filePraiseText.setTextColor(isPraise ? getResources().getColor(R.color.es_r) : getResources().getColor(R.color.es_w));
    }

    /**
     * 显示底部菜单
     */
    private void showImageMenu(String imageUrl) {
        // EDIT downloads and opens the image for editing, with the result returning through
        // onActivityResult. SAVE downloads and saves it. Any other item text does nothing.
        new BottomPicDialog(this, Arrays.asList(ImageMenuItems.ITEMS), (view, position, text) -> {
            if (text.equals(ImageMenuItems.EDIT)) {
                ImageUtil.downloadAndEditImg(SearchPictureActivity.this, imageUrl);
            } else if (text.equals(ImageMenuItems.SAVE)) {
                ImageUtil.downloadAndSaveImg(SearchPictureActivity.this, imageUrl);
            }
        });
    }

    /**
     * Content of the current page's review, set in onPageSelected so doPackup can copy it.
     */
    String content = "";

    @Override
    public void initData() {
        this.loadArguments();
        this.praisePrefs = mContext.getSharedPreferences(SearchPictureActivity.PRAISE_RECORD_PREFS, Context.MODE_PRIVATE);
        // Keeps every page alive so swiped-away pages, including video players, are not destroyed
        // and rebuilt. ViewPager raises any value below 1 to 1, so an empty list is handled.
        this.gallery.setOffscreenPageLimit(imageUrls.size());
        this.gallery.setAdapter(new GalleryAdapter());
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                // A non-empty commentMap means comment mode; fileMode is reset to match on every
                // page.
                if (SearchPictureActivity.this.commentMap != null && SearchPictureActivity.this.commentMap.size() > 0) {
                    // 如果是评论模式
                    bottomLayout.setVisibility(View.VISIBLE);
                    SearchPictureActivity.this.fileMode = false;
                    // Always found, because each page in comment mode was built from a review that
                    // was also put into the map.
                    CommentDataListBean commentBean = SearchPictureActivity.this.commentMap.get(imageUrls.get(i).getEvaluateId());
                    countText.setText((i + 1) + "/" + imageUrls.size());
                    int stars = commentBean.getStars();
                    // 评论等级
                    for (int j = 0; j < stars; j++) {
                        ratingLayout.getChildAt(j).setVisibility(View.VISIBLE);
                        ((ImageView) ratingLayout.getChildAt(j)).setImageResource(R.mipmap.ic_star_red);
                    }
                    for (int j = stars; j < ratingLayout.getChildCount(); j++) {
                        ratingLayout.getChildAt(j).setVisibility(View.GONE);
                    }
                    // 评论颜色
                    if (!StringUtils.isEmpty(commentBean.getProduct())) {
                        colorText.setVisibility(View.VISIBLE);
                        colorText.setText(commentBean.getProduct());
                    } else {
                        colorText.setVisibility(View.GONE);
                    }
                    content = commentBean.getContent();
                    contentText.setText(content);
                    if (expanded) {
                        contentPackupText.setText(content);
                    }
                    loadFileButton.setVisibility(getLoadButtonVisibility(i));
                    // Shows the count when positive, otherwise a placeholder label; the reply
                    // count follows the same rule.
                    filePraiseText.setText(commentBean.getPraiseCount() > 0 ? (commentBean.getPraiseCount() + "") : "点赞");
                    fileCommentText.setText(commentBean.getReplyCount() > 0 ? "" + commentBean.getReplyCount() : "评论");
                    // Shown as praised if the server flag is set or this device recorded a praise
                    // for the id.
                    updatePraiseState(commentBean.isIsPrise() ? true : praisePrefs.getBoolean(commentBean.getId(), false), filePraiseIcon);
                    // Listeners are rebound on each page so clicks act on this page's review and
                    // position.
                    filePraiseButton.setOnClickListener((view) -> onPraiseClick(commentBean, view));
                    fileCommentButton.setOnClickListener((view) -> onCommentClick(commentBean, view));
                    loadFileButton.setOnClickListener((view) -> onDownloadClick(i, view));
                } else {
                    //如果是浏览模式
                    bottomLayout.setVisibility(View.GONE);
                    SearchPictureActivity.this.fileMode = true;
                }
                //暂停播放视频
                try {
                    // Pauses any playing video when the page changes, guarding against a null
                    // player.
                    if (JCMediaManager.instance().mediaPlayer != null && JCMediaManager.instance().mediaPlayer.isPlaying()) {
                        JCMediaManager.instance().mediaPlayer.pause();
                    }
                } catch (Exception e) {

                }

            }

            private void onCommentClick(CommentDataListBean commentBean, View view) {
                // checkLogin emits whether the user is logged in; the handler returns early on
                // false.
                BaseInfo.getInstance(context).checkLogin().subscribe((ok) -> openComment(commentBean, ok));
            }

            private void onPraiseClick(CommentDataListBean commentBean, View view) {
                BaseInfo.getInstance(context).checkLogin().subscribe((ok) -> doPraise(commentBean, ok));
            }

            private void openComment(CommentDataListBean commentBean, Boolean ok) {
                if (!ok)
                    return;
                Bundle bundle = new Bundle();
                bundle.putString("id", commentBean.getId());
                bundle.putString("ppid", "");
                // Opens the review detail route with the review id and an empty ppid.
                new ESRouters.Builder()
                        .route("CommentDetail")
                        .bundle(bundle)
                        .from(mContext)
                        .go();
            }

            private void doPraise(CommentDataListBean commentBean, Boolean ok) {
                if (!ok)
                    return;
                // Blocks a second praise when either the local record or the server flag says it
                // was already given.
                Boolean alreadyPraise = praisePrefs.getBoolean(commentBean.getId(), false);
                // 已经点过赞或者已经在评论详情页点过赞了
                if (alreadyPraise || commentBean.isIsPrise()) {
                    ToastUtil.show(mContext, "您已经点过赞了哦~");
                    return;
                }
                // 本地记录
                praisePrefs.edit().putBoolean(commentBean.getId(), true).commit();
                commentBean.setPraiseCount(commentBean.getPraiseCount() + 1);
                updatePraiseState(true, filePraiseIcon);
                filePraiseText.setText("" + commentBean.getPraiseCount());
                // 接口
                new HttpManager().newRequest().url(ApiHost.getBaseUrl() + "reviews/upVote/v1").param("id", commentBean.getId() + "").tag(mContext).build().execute(new ObjectCallback<String>(context, new LoadingHandler()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //恢复点赞状态
                        praisePrefs.edit().putBoolean(commentBean.getId(), false).commit();
                        // Reverts the optimistic step, for example count 5 back to 4, and clears
                        // the local record so a retry is allowed.
                        commentBean.setPraiseCount(commentBean.getPraiseCount() - 1);
                        updatePraiseState(false, filePraiseIcon);
                        filePraiseText.setText("" + commentBean.getPraiseCount());
                        ToastUtil.show(mContext, e.getLocalizedMessage());
                    }

                    // Success needs no work, because the UI already shows the praised state.
                    @Override
                    public void onSucc(Object o, String genre, String msg, int code) {
                    }
                });
            }

            private void onDownloadClick(int position, View view) {
                // Saves the file at the captured page; the button is hidden for type-2 pages and
                // while expanded.
                ImageUtil.downloadAndSaveImg(SearchPictureActivity.this, imageUrls.get(position).getImageUrl());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        this.gallery.addOnPageChangeListener(pageChangeListener);

        // ViewPager clamps an out-of-range position to the valid pages.
        this.gallery.setCurrentItem(this.initialPosition);
        // Called directly so the bars are filled for the start page even when setCurrentItem
        // reports no change, as at position 0.
        pageChangeListener.onPageSelected(this.gallery.getCurrentItem());

    }

    /**
     * Builds one view per imageUrls entry. Photo taps, video surface clicks and thumbnail clicks
     * all toggle the bars, and a long press on a photo opens the image menu.
     */
    private class GalleryAdapter extends PagerAdapter {


        private boolean onPhotoLongPress(int position, View view) {
            showImageMenu(imageUrls.get(position).getImageUrl());
            return true;
        }

        private void onPhotoTap(View view, float x, float y) {
            toggleBars();
        }

        private void onThumbClick(View view) {
            toggleBars();
        }

        private void onSurfaceClick(View view) {
            toggleBars();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // 视频播放
            if (imageUrls.get(position).getType() == 2 && !StringUtils.isEmpty(imageUrls.get(position).getVideo())) {
                JCVideoPlayerStandard world = new JCVideoPlayerStandard(context);
                container.addView(world);
                world.setUp(imageUrls.get(position).getVideo(), 0, "");
                ImageView imageView = (ImageView) world.findViewById(R.id.thumb);
                // The entry's image URL serves as the player's thumbnail.
                ImageLoadUtils.loadImage(imageUrls.get(position).getImageUrl(), R.mipmap.default_log, 800, imageView);
                world.findViewById(R.id.surface_container).setOnClickListener((view) -> onSurfaceClick(view));
                imageView.setOnClickListener((view) -> onThumbClick(view));
                return world;
            } else {
                PhotoView world = new PhotoView(context);
                container.addView(world);
                // Forces the photo to full screen width and fits the image inside it.
                world.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels;
                world.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageLoadUtils.loadImage(imageUrls.get(position).getImageUrl(), R.mipmap.default_log, 800, world);
                world.setOnViewTapListener((view, x, y) -> onPhotoTap(view, x, y));
                // Returning true consumes the long press so no click follows.
                world.setOnLongClickListener((view) -> onPhotoLongPress(position, view));
                return world;
            }

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity is the match.
            return view == object;
        }
    }


    private void toggleBars() {
        // The top bar's shown state drives the toggle. The bottom bar only moves in comment mode,
        // because onPageSelected hides it in browse mode.
        if (topCommentLayout.isShown()) {
            // The animation starts before visibility changes so the slide plays as the bar hides.
            topCommentLayout.startAnimation(hideTopAnimation);
            topCommentLayout.setVisibility(View.GONE);
            if (!fileMode) {
                bottomLayout.startAnimation(hideBottomAnimation);
                bottomLayout.setVisibility(View.GONE);
            }
        } else {
            // Showing restores the bottom bar first, then slides the top bar back in.
            if (!fileMode) {
                bottomLayout.startAnimation(showBottomAnimation);
                bottomLayout.setVisibility(View.VISIBLE);
            }
            topCommentLayout.startAnimation(showTopAnimation);
            topCommentLayout.setVisibility(View.VISIBLE);
        }
    }

}
