/*
 * Binds the layout_cart_no_login tree: a FrameLayout root holding two LinearLayouts, a TextView
 * and a RoundButton, each exposed as a final field. inflate builds the tree and passes it to bind.
 * bind finds the four children by id and only then calls the private constructor, so each field is
 * set once and is never null.
 */
package com.ch999.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.cart.R;
import com.ch999.jiujibase.view.RoundButton;

/** View binding for layout_cart_no_login, the cart's login (or recycling) banner. */
public final class LayoutCartNoLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final RoundButton tvLogin;

  @NonNull
  public final LinearLayout llHuishou;

  private LayoutCartNoLoginBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llContent,
      @NonNull TextView tvTip, @NonNull RoundButton tvLogin, @NonNull LinearLayout llHuishou) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvTip = tvTip;
    this.tvLogin = tvLogin;
    this.llHuishou = llHuishou;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCartNoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag leaves adding to parent for the next step, which runs only when
    // attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_cart_no_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCartNoLoginBinding bind(@NonNull View rootView) {
    LinearLayout llContent = ViewBindings.findChildViewById(rootView, R.id.ll_content);
    TextView tvTip = ViewBindings.findChildViewById(rootView, R.id.tv_tip);
    RoundButton tvLogin = ViewBindings.findChildViewById(rootView, R.id.tv_login);
    LinearLayout llHuishou = ViewBindings.findChildViewById(rootView, R.id.ll_huishou);
    // All four lookups run before the check. One missing id fails the whole bind with a single
    // message that names the layout but not the id.
    if (llContent == null || tvTip == null || tvLogin == null || llHuishou == null) {
      throw new NullPointerException("Missing required view in layout_cart_no_login");
    }
    // The cast throws ClassCastException if the view passed in is not a FrameLayout.
    return new LayoutCartNoLoginBinding((FrameLayout) rootView, llContent, tvTip, tvLogin, llHuishou);
  }
}
