/*
 * Shows one comment reply with its child replies and lets the user praise it or answer it or one
 * of its children. A presenter does the work and calls back into the view methods. initData reads
 * the parent entity and the reply id from the intent and asks for the replies. showReply then
 * rebuilds the list with the reply first and its children after it, and updates the title and the
 * two count badges. Praises are recorded by reply id in the user_praise_record preferences, which
 * decide the praise icon and block a second praise.
 */
package com.ch999.product.view.activity;

import contract.CommentReplyContract;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.BadgeView;
import com.ch999.View.MDToolbar;
import com.ch999.commonUI.ToastUtil;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.product.R;
import com.ch999.product.adapter.CommentApplyListAdapter;
import com.ch999.product.data.ProductCommentReplyEntity;
import com.ch999.product.model.CommentApplyStyleBean;
import com.ch999.product.model.CommentReplyModel;
import com.ch999.product.presenter.CommentReplyPresenter;
import com.ch999.statistics.Statistics;
import com.ch999.util.SoftKeyboardHelper;
import com.scorpio.baselib.http.HttpRequestHelper;
import com.scorpio.mylib.ottoBusProvider.BusEvent;
import com.scorpio.mylib.ottoBusProvider.BusProvider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import router.Route;

import java.util.ArrayList;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

@Route("CommentReply")

public class CommentReplyActivity
        extends PririlixBaseActivity implements CommentReplyContract.ReplyView, MDToolbar.OnMenuClickListener, CommentApplyListAdapter.OnReplyActionListener, View.OnClickListener {

	/**
	 * Intent extra keys read in initData; ENTITY_KEY must carry a Serializable
	 * ProductCommentReplyEntity, whose id is sent with every loadReplies call.
	 */
	public static final String REPLY_ID_KEY = "replyID";
	public static final String ENTITY_KEY = "entity";
	/**
	 * The reply being shown. It is null until the first showReply, which is why the praise click
	 * and the keyboard-close handler check it.
	 */
	private ProductCommentReplyEntity.ReviewReplyBean.ListBean reply;
	private String replyId;
	private CommentReplyContract.ReplyPresenter presenter;
	private ProductCommentReplyEntity entity;
	private RecyclerView recyclerView;
	private CommentApplyListAdapter adapter;
	private ArrayList<CommentApplyStyleBean> applyStyleList;
	private BadgeView commentCountBadgeView;
	private BadgeView praiseCountBadgeView;
	private MDToolbar toolbar;
	private RelativeLayout llComment, llPrise;

	private TextView tv_send;
	private EditText etContent;
	private InputMethodManager manager;
	private SmartRefreshLayout smartRefreshLayout;
	/**
	 * 记录当前回复的id
	 */
	private String currentReplyId;
	private ImageView ivPrise;
	/**
	 * Holds true under a reply's id once a praise for it has succeeded; isPraised and the praise
	 * click both read it.
	 */
	private SharedPreferences praiseRecord;

	@Override
	public void showReply(ProductCommentReplyEntity.ReviewReplyBean.ListBean reply) {
		this.reply = reply;
		toolbar.setMainTitle(reply.getReplyConut() + "条回复");
		// Each load resets the reply target to the shown reply, so a send after a refresh answers
		// it unless onReplyTo picks a child.
		currentReplyId = reply.getId();
		smartRefreshLayout.finishRefresh();
		smartRefreshLayout.finishLoadMore();
		// The rows are rebuilt from scratch: style 0 for the shown reply at position 0, then style
		// 1 for each child. For example, a reply with 3 children gives 4 rows.
		applyStyleList.clear();
		applyStyleList.add(new CommentApplyStyleBean(0, reply));
		if(reply.getReplyList() != null){
			for (ProductCommentReplyEntity.ReviewReplyBean.ListBean listBean : reply.getReplyList()) {
				applyStyleList.add(new CommentApplyStyleBean(1, listBean));
			}
		}
		adapter.setData(applyStyleList, entity);

		int replyCount = reply.getReplyConut();
		// Badges are created on the first showReply only and reused on later loads, so code
		// elsewhere null-checks them.
		if (commentCountBadgeView == null) {
			// 回复数的角标
			commentCountBadgeView = new BadgeView(this);
			commentCountBadgeView.setTargetView(llComment);
			commentCountBadgeView.setTextSize(10);
			//设置角标图标
			commentCountBadgeView.setBackground(activityContext.getResources().getDrawable(
					R.drawable.bg_origin));
		}
		// 设置回复数
		if (replyCount > 0) {
			// Counts above 99 are capped as text, so 150 shows 99+, while 1 to 99 go through
			// setBadgeCount. Zero shows 0 with hide-on-null set.
			if (replyCount > 99) {
				commentCountBadgeView.setText("99+");
			} else {
				commentCountBadgeView.setBadgeCount(replyCount);
			}
		} else {
			commentCountBadgeView.setText("0");
			commentCountBadgeView.setHideOnNull(true);
		}

		// The praise badge follows the same capping rules as the reply badge, and the icon is
		// refreshed from the local record.
		int praiseCount = reply.getPraiseCount();
		if (praiseCountBadgeView == null) {
			// 点赞数
			praiseCountBadgeView = new BadgeView(this);
			praiseCountBadgeView.setTargetView(llPrise);
			praiseCountBadgeView.setTextSize(10);
			//设置角标图标
			praiseCountBadgeView.setBackground(activityContext.getResources().getDrawable(
					R.drawable.bg_origin));
		}
		// 设置点赞数
		if (praiseCount > 0) {
			if (praiseCount > 99) {
				praiseCountBadgeView.setText("99+");
			} else {
				praiseCountBadgeView.setBadgeCount(praiseCount);
			}
		} else {
			praiseCountBadgeView.setText("0");
			praiseCountBadgeView.setHideOnNull(true);
		}
		refreshPraiseStatus();
	}

	@Override
	public void onEntityLoaded(ProductCommentReplyEntity productCommentListBean) {

	}

	@Override
	public void onPraiseSuccess(String replyId, boolean shouldPraise) {
		// The id is stored as praised whatever shouldPraise is, so later taps on the bottom praise
		// button for it only show the already-praised toast.
		praiseRecord.edit().putBoolean(replyId, true).commit();
		// Only the shown reply's count, icon and badge are raised here; a child with that id is
		// handled by the loop below.
		if (shouldPraise) {
			reply.setPraiseCount(reply.getPraiseCount() + 1);
			reply.setIsPrise(true);
			refreshPraiseStatus();

			// 设置点赞数
			int praiseCount = reply.getPraiseCount();
			if (praiseCount > 0) {
				if (praiseCount > 99) {
					praiseCountBadgeView.setText("99+");
				} else {
					praiseCountBadgeView.setBadgeCount(praiseCount);
				}
			} else {
				praiseCountBadgeView.setText("0");
				praiseCountBadgeView.setHideOnNull(true);
			}
		}
		// Finds the first row with the praised id that is not the shown reply object itself and
		// adds one to its count, so a child's row shows the new praise after setData.
		for(final CommentApplyStyleBean s: applyStyleList){
			if(!(s.getObject() instanceof ProductCommentReplyEntity.ReviewReplyBean.ListBean)) continue;
			ProductCommentReplyEntity.ReviewReplyBean.ListBean l = (ProductCommentReplyEntity.ReviewReplyBean.ListBean) s.getObject();
			if(replyId.equals(l.getId()) && l != reply){
				l.setPraiseCount(l.getPraiseCount()+1);
				l.setIsPrise(true);
				break;
			}
		}
		adapter.setData(applyStyleList, entity);
	}

	@Override
	public void onReplySuccess(final ProductCommentReplyEntity.ReviewReplyBean.ListBean apply, String content) {
		// Closes the dialog opened by the send click, then reloads with the original entity and
		// reply ids so the new reply appears in the list.
		loadingDialog.dismiss();
		ToastUtil.show(activityContext, "回复成功");
		presenter.loadReplies(activityContext, entity.getId(), replyId);
		// Broadcasts the new reply on the bus under action 10076, with the shown reply's id as the
		// content.
		BusEvent cachePoolManageEvent = new BusEvent();
		cachePoolManageEvent.setAction(10076);
		cachePoolManageEvent.setContent(reply.getId());
		cachePoolManageEvent.setObject(apply);
		BusProvider.getInstance().post(cachePoolManageEvent);
	}

	@Override
	public void onFinish() {
		finish();
	}

	@Override
	public void onNavigationClick() {
		finish();
	}

	@Override
	public void onMenuClick() {
		finish();
	}

	@Override
	public void onError(String msg) {
		ToastUtil.show(activityContext, msg);
	}

	@Override
	public void onReplyTo(String replyId, String replyFatherName) {
		etContent.setFocusable(true);
		etContent.setFocusableInTouchMode(true);
		etContent.requestFocus();
		currentReplyId = replyId;
		etContent.setHint("回复" + replyFatherName);
		SoftKeyboardHelper.showKeyboard(activityContext, etContent);
		//弹出输入键盘
	}

	@Override
	public void initViews() {
		toolbar = (MDToolbar) findViewById(R.id.base_toolbar);
		toolbar.setBackTitle("");
		toolbar.setBackIcon(R.mipmap.icon_back_black);
		toolbar.setRightTitle("");
		toolbar.setMainTitleColor(getResources().getColor(R.color.font_dark));
		smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.comment_reply_ptr_frame);
		toolbar.setOnMenuClickListener(this);
		recyclerView = (RecyclerView) findViewById(R.id.swipe_target);
		etContent = findViewById(R.id.etContent);
		ivPrise = findViewById(R.id.ivPrise);
		llComment = findViewById(R.id.llComment);
		llPrise = findViewById(R.id.llPrise);
		tv_send = findViewById(R.id.tv_send);
		llComment.setOnClickListener(this);
		llPrise.setOnClickListener(this);
		tv_send.setOnClickListener(this);
		etContent.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Non-empty text replaces the praise and comment buttons, and their badges once
				// created, with the send button. Clearing the text brings them back.
				if (s.length() > 0) {
					tv_send.setVisibility(View.VISIBLE);
					llPrise.setVisibility(View.GONE);
					llComment.setVisibility(View.GONE);
					if (commentCountBadgeView != null)
						commentCountBadgeView.setVisibility(View.GONE);
					if (praiseCountBadgeView != null)
						praiseCountBadgeView.setVisibility(View.GONE);
				} else {
					tv_send.setVisibility(View.GONE);
					llPrise.setVisibility(View.VISIBLE);
					llComment.setVisibility(View.VISIBLE);
					if (commentCountBadgeView != null)
						commentCountBadgeView.setVisibility(View.VISIBLE);
					if (praiseCountBadgeView != null)
						praiseCountBadgeView.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		//监听操作
		recyclerView.setOnTouchListener((v, event) -> onRecyclerTouch(v, event));
	}

	@Override
	public void initData() {
		setupRefresh();
		entity = (ProductCommentReplyEntity) getIntent().getSerializableExtra(ENTITY_KEY);
		replyId = getIntent().getStringExtra(REPLY_ID_KEY);
		praiseRecord = activityContext.getSharedPreferences("user_praise_record", Context.MODE_PRIVATE);
		// The new presenter is not kept here. The presenter field is set only through
		// setPresenter, which must have run before loadReplies below or that call fails.
		new CommentReplyPresenter(activityContext, this,new CommentReplyModel());
		applyStyleList = new ArrayList<>();
		//设置软键盘弹出
		manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		//隐藏键盘
		hideInput();
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		adapter = new CommentApplyListAdapter(activityContext);
		recyclerView.setAdapter(adapter);
		adapter.setOnReplyActionListener(this);
		presenter.loadReplies(activityContext, entity.getId(), replyId);
		//监听软键盘弹起和关闭
		new SoftKeyboardHelper().observeSoftKeyboard(this, this::onKeyboardChanged);
	}

	@Override
	public void loadData() {

	}

	/**
	 * 下拉刷新
	 */
	private void setupRefresh() {
		// Only pull-down refresh is used, and each refresh reloads the whole reply thread with the
		// same entity and reply ids.
		smartRefreshLayout.setEnableLoadMore(false);
		smartRefreshLayout.setOnRefreshListener(refreshLayout -> onRefreshLoad(refreshLayout));
	}

	private void onRefreshLoad(RefreshLayout refreshLayout) {
		presenter.loadReplies(activityContext, entity.getId(), replyId);
	}

	/**
	 * 键盘弹出时，触摸列表收起键盘
	 */
	private boolean onRecyclerTouch(View view, MotionEvent event) {
		// Returns false so the touch still reaches the list and it keeps scrolling; the keyboard
		// is hidden only while it is open.
		if (keyboardVisible) {
			SoftKeyboardHelper.hideKeyboard(this);
		}
		return false;
	}

	/**
	 * 隐藏输入法
	 */
	public void hideInput() {
		// Skipped when the window is set to keep the keyboard hidden, or when no view has focus,
		// since there is then no window token to pass.
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getCurrentFocus() != null)
				manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	private void onKeyboardChanged(int keyboardHeight, boolean isOpen){
		// Keeps keyboardVisible current for onRecyclerTouch. On close, the target returns to the
		// shown reply once it is loaded and the hint resets, dropping any child picked in
		// onReplyTo.
		keyboardVisible = isOpen;
		if (!isOpen) {
			if (reply != null)
				currentReplyId = reply.getId();
			etContent.setHint("我有话说...");
		}
	}

	@Override
	public void onReplyFail(String errorMsg) {
         loadingDialog.dismiss();
         ToastUtil.show(this,errorMsg);
	}

	@Override
	public void praiseReply(String replyId, boolean shouldPraise) {
		// Called from the adapter for list rows and from the praise button for the shown reply.
		presenter.praise(activityContext, replyId, shouldPraise);
	}

	/**
	 *点赞成功刷新
	 */
	private void refreshPraiseStatus() {
		// The icon follows the local praise record only, not the reply's own isPrise flag.
		if (isPraised(reply)) {
			ivPrise.setImageResource(R.drawable.ic_comment_detail_bottom_praise_selected);
		} else {
			ivPrise.setImageResource(R.drawable.ic_comment_detail_bottom_praise_normal);
		}
	}

	/**
	 * 是否点过赞
	 */
	private boolean isPraised(ProductCommentReplyEntity.ReviewReplyBean.ListBean listBean) {
		return praiseRecord.getBoolean(listBean.getId(), false);
	}

	@Override
	public void setPresenter(CommentReplyContract.ReplyPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment_reply);
		initViews();
		initData();
	}

	/**
	 * Written by onKeyboardChanged and read by onRecyclerTouch.
	 */
	private boolean keyboardVisible = false;

	@Override
	protected void onStop() {
		super.onStop();
		Statistics.getInstance().onStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels HTTP requests tagged with this activity once it is destroyed.
		new HttpRequestHelper().cancelTag(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.llComment) {
			// Position 1 is the first child reply, since position 0 holds the shown reply.
			recyclerView.smoothScrollToPosition(1);
		} else if (id == R.id.llPrise) {//给评论点赞
			// Does nothing before the first load, and a reply already in the praise record only
			// gets a toast.
			if (reply == null) return;
			if(praiseRecord.getBoolean(reply.getId(),false)){
				ToastUtil.show(activityContext,"您已经点过赞了~");
				return;
			}
			praiseReply(reply.getId(), true);
		} else if (id == R.id.tv_send) {//回复别人
			// Blank or whitespace-only text is not sent. The field is cleared before the request,
			// and the loading dialog is closed by onReplySuccess or onReplyFail.
			if (TextUtils.isEmpty(etContent.getText().toString().trim())) return;
			hideInput();
			String sendInfo = etContent.getText().toString().trim();
			etContent.setText("");
			loadingDialog.show();
			presenter.sendReply(this, currentReplyId, sendInfo);
		}
	}
}
