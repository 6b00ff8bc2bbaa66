/*
 * Binds activity_product_compare to typed fields: a LinearLayout root holding a tab row, a
 * ViewPager, an empty-state text and two button texts. Both inflate overloads end in bind. bind
 * looks up each required child by id and builds the binding only when all five are found;
 * otherwise it throws.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.ch999.product.R;

/** View binding of R.layout.activity_product_compare, written by hand in the generated classes' form. */
public final class ActivityProductCompareBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which keeps LinearLayout as the root type callers see.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTabs;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final TextView btnCompare;

  @NonNull
  public final TextView btnAi;

  private ActivityProductCompareBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTabs, @NonNull ViewPager viewPager, @NonNull TextView emptyView, @NonNull TextView btnCompare, @NonNull TextView btnAi) {
    this.rootView = rootView;
    this.llTabs = llTabs;
    this.viewPager = viewPager;
    this.emptyView = emptyView;
    this.btnCompare = btnCompare;
    this.btnAi = btnAi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductCompareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductCompareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false so the inflated root, not the parent, is returned.
    // Attaching is done afterwards by addView, so a null parent with attachToParent true fails
    // there despite the Nullable mark.
    View root = inflater.inflate(R.layout.activity_product_compare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductCompareBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing view's
    // id, and such a break is the only way to reach the code after the block. If view_pager is
    // absent, the checks stop there and the message names view_pager even when later views are
    // absent too.
    missingId: {
      id = R.id.ll_tabs;
      LinearLayout llTabs = ViewBindings.findChildViewById(rootView, id);
      if (llTabs == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.btn_compare;
      TextView btnCompare = ViewBindings.findChildViewById(rootView, id);
      if (btnCompare == null) {
        break missingId;
      }

      id = R.id.btn_ai;
      TextView btnAi = ViewBindings.findChildViewById(rootView, id);
      if (btnAi == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with a different root type throws
      // ClassCastException.
      return new ActivityProductCompareBinding((LinearLayout) rootView, llTabs, viewPager, emptyView, btnCompare, btnAi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
