package com.ch999.baseres;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ch999.View.LoadingDialog;

/** Base of the app's fragments: keeps the host as {@code context}/{@code mContext}. */
public abstract class BaseFragment extends Fragment {
    protected Context context;
    protected Context mContext;
    protected LoadingDialog loadingDialog;
    /** The same loading dialog, under the name some fragments use. */
    protected LoadingDialog mDialog;
    /** The same loading dialog, under the name other fragments use. */
    protected LoadingDialog dialog;
    /** Whether the page's data has arrived once. */
    protected boolean dataLoaded;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.mContext = context;
        loadingDialog = new LoadingDialog(context);
        mDialog = loadingDialog;
        dialog = loadingDialog;
    }

    public void setUp() {
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void initData() {
    }

    public void initListeners() {
    }

    /** Whether the fragment still has its view, so a late answer may fill its list. */
    protected boolean isAdapterReady() {
        return isAdded() && getView() != null;
    }

    public void loadData() {
    }

    public void refreshView() {
    }
}
