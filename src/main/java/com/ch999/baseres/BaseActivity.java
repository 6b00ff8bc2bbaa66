package com.ch999.baseres;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ch999.View.LoadingDialog;

/**
 * Base of the app's screens: keeps the screen as {@code context}, {@code mContext} and
 * {@code activityContext}, and a loading dialog. Subclasses call their set-up steps themselves.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context context;
    protected Context mContext;
    protected Context activityContext;
    protected Activity mActivity;
    protected LoadingDialog loadingDialog;
    /** The scroll state of the list being scrolled (RecyclerView.SCROLL_STATE_*), for pausing image loads. */
    private static int listScrollState;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        context = this;
        mContext = this;
        activityContext = this;
        mActivity = this;
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
        super.onDestroy();
    }

    /** Whether the night theme is on. */
    protected boolean isDarkMode() {
        return (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    public static void setListScrollState(int state) {
        listScrollState = state;
    }

    public static void handleListScrollState(int state) {
        setListScrollState(state);
    }

    /** The staff id of a staff-assisted screen, read from its intent. */
    public void readStaffId() {
    }

    public void loadCartList() {
    }

    protected void setUp() {
    }

    public void initViews() {
    }

    public void initView() {
    }

    public void initListeners() {
    }

    protected void initData() {
    }

    public void loadData() {
    }

    public void refreshView() {
    }

    public void findViews() {
    }

    public void initToolbar() {
    }

    /** The page's content is shown. */
    public void onPageReady() {
    }

    /** A load that brings nothing new. */
    public void onLoadNoop() {
    }

    /** A refresh that brings nothing new. */
    public void onRefreshNoop() {
    }

    /** The activity is neither finishing nor destroyed, so its views may still be updated. */
    public boolean isAlive() {
        return !isFinishing() && !isDestroyed();
    }
}
