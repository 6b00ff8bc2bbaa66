package com.ch999.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ch999.user.R;

/** Typed references to the views with an id in R.layout.fragment_find_pwd. */
public final class FragmentFindPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View btnClose;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final View ivAccountClear;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final View ivCodeClear;

  @NonNull
  public final TextView tvGetcode;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivPasswordHide;

  @NonNull
  public final EditText etConfirmPwd;

  @NonNull
  public final ImageView ivConfirmVisibilityPwd;

  @NonNull
  public final View tvSubmit;

  @NonNull
  public final View tvCoustomHelp;

  private FragmentFindPwdBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.btnClose = rootView.findViewById(R.id.btn_close);
    this.tvTitle = rootView.findViewById(R.id.tv_title);
    this.etAccount = rootView.findViewById(R.id.et_account);
    this.ivAccountClear = rootView.findViewById(R.id.iv_account_clear);
    this.etCode = rootView.findViewById(R.id.et_code);
    this.ivCodeClear = rootView.findViewById(R.id.iv_code_clear);
    this.tvGetcode = rootView.findViewById(R.id.tv_getcode);
    this.etPassword = rootView.findViewById(R.id.et_password);
    this.ivPasswordHide = rootView.findViewById(R.id.iv_password_hide);
    this.etConfirmPwd = rootView.findViewById(R.id.et_confirm_pwd);
    this.ivConfirmVisibilityPwd = rootView.findViewById(R.id.iv_confirm_visibility_pwd);
    this.tvSubmit = rootView.findViewById(R.id.tv_submit);
    this.tvCoustomHelp = rootView.findViewById(R.id.tv_coustom_help);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_find_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentFindPwdBinding((LinearLayout) root);
  }
}
