/*
 * A centred dialog fragment that shows a titled privilege explanation with a close button.
 * newInstance stores the title and text in arguments, and onViewCreated reads them, binds the
 * views and fills them. The text is parsed as HTML. Phone numbers in it are shown as coloured
 * links, and tapping one places a call through StringUtils.callPhone.
 */
package com.ch999.user.view;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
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

import com.ch999.commonUI.autolinktextview.AutoLinkTextView;
import com.ch999.commonUI.autolinktextview.AutoLinkMode;
import com.ch999.user.R;
import com.scorpio.mylib.Tools.StringUtils;

public class VipPrivilegeDialog extends DialogFragment {
    /**
     * Argument keys written by newInstance and read back by readArguments.
     */
    private static final String titleKey = "Title";
    private static final String privilegeKey = "Privilege";

    private View rootView;
    private TextView titleView;
    private AutoLinkTextView contentView;
    private String title;
    private String privilege;

    private void initViews() {
        titleView = rootView.findViewById(R.id.tv_vip_title);
        contentView = rootView.findViewById(R.id.tv_vip_content);
        // Only phone numbers are linked. Link and pressed colours match so a tapped number keeps
        // its colour.
        contentView.addAutoLinkMode(AutoLinkMode.MODE_PHONE);
        contentView.setPhoneModeColor(Color.parseColor("#6679b3"));
        contentView.setSelectedStateColor(Color.parseColor("#6679b3"));
        contentView.setAutoLinkOnClickListener(this::onLinkClick);
        rootView.findViewById(R.id.btn_vip_content).setOnClickListener(this::onCloseClick);
    }

    private void readArguments() {
        title = getArguments().getString(titleKey, "");
        // Needs arguments set by newInstance; missing keys yield empty strings.
        privilege = getArguments().getString(privilegeKey, "");
    }

    private void bindData() {
        titleView.setText(title);
        // HTML markup in the privilege text is rendered as styled text rather than shown as tags.
        contentView.setText(Html.fromHtml(privilege));
    }

    private void onLinkClick(AutoLinkMode mode, String value) {
        // Other link modes are ignored; a phone link hands the tapped number to the dialer helper.
        if (mode == AutoLinkMode.MODE_PHONE) {
            StringUtils.callPhone(getContext(), value);
        }
    }

    private void onCloseClick(View view) {
        dismissAllowingStateLoss();
    }

    public static VipPrivilegeDialog newInstance(String title, String privilege) {
        Bundle args = new Bundle();
        args.putString(titleKey, title);
        args.putString(privilegeKey, privilege);
        VipPrivilegeDialog fragment = new VipPrivilegeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_vip_content, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        // A transparent window background leaves only the inflated layout visible.
        if (getDialog().getWindow() != null) {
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
            // Same sizing as the coupon dialog: 80% of the screen width (1080 px becomes 864 px),
            // wrapped height, centred.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.8),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: bindData needs both the read arguments and the bound views.
        this.readArguments();
        this.initViews();
        this.bindData();
    }
}
