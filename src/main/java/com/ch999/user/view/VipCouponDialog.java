/*
 * A centred dialog fragment that shows one coupon text with cancel and confirm buttons.
 * newInstance stores the text in the fragment arguments. onViewCreated reads the arguments, binds
 * the views and sets the text. Confirm dismisses the dialog and calls onConfirm on the host, if
 * the host implements OnConfirmListener.
 */
package com.ch999.user.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ch999.user.R;

public class VipCouponDialog extends DialogFragment {
    /**
     * Argument key shared by newInstance and readArguments.
     */
    private static final String couponKey = "coupon";

    private View rootView;
    private TextView contentView;
    private String coupon;

    private OnConfirmListener listener;

    private void initViews() {
        contentView = rootView.findViewById(R.id.tv_couon_alert_content);
        rootView.findViewById(R.id.btn_negative).setOnClickListener(this::onNegativeClick);
        rootView.findViewById(R.id.btn_positive).setOnClickListener(this::onPositiveClick);
    }

    private void readArguments() {
        // Needs arguments set by newInstance; a missing key yields an empty string.
        coupon = getArguments().getString(couponKey, "");
    }

    private void bindData() {
        contentView.setText(coupon);
    }

    private void onNegativeClick(View view) {
        dismissAllowingStateLoss();
    }

    private void onPositiveClick(View view) {
        // Dismisses first, then notifies, so the host's handler runs with the dialog already
        // closing.
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onConfirm();
        }
    }

    public static VipCouponDialog newInstance(String coupon) {
        Bundle args = new Bundle();
        args.putString(couponKey, coupon);
        VipCouponDialog fragment = new VipCouponDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosts that do not implement the listener still get a working dialog; confirm then only
        // dismisses.
        if (context instanceof OnConfirmListener) {
            this.listener = (OnConfirmListener) context;
        }
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_coupon_alert, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        if (getDialog().getWindow() != null) {
            // A transparent window background leaves only the inflated layout visible.
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The width is 80% of the screen: 1080 px becomes 864 px. The height wraps the
            // content.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.8),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read and views bound before bindData, which uses both.
        this.readArguments();
        this.initViews();
        this.bindData();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
