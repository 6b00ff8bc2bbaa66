/*
 * Binds item_product_search_list_bargain: a FrameLayout with a title area, a RecyclerView of
 * products, title and subtitle texts and a background View. bind looks up all five children before
 * checking any, then throws one message that names only the layout if any is null. That message
 * therefore does not say which child is absent.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.product.R;

/** View binding for item_product_search_list_bargain: the bargain row of the search list: a title over a few products of the other kind. */
public final class ItemProductSearchListBargainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any view class with this id is accepted without a cast failure.
   */
  @NonNull
  public final View viewTitleBg;

  private ItemProductSearchListBargainBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llTitle, @NonNull RecyclerView rvProduct, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull View viewTitleBg) {
    this.rootView = rootView;
    this.llTitle = llTitle;
    this.rvProduct = rvProduct;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewTitleBg = viewTitleBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductSearchListBargainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductSearchListBargainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent gives layout params, and addView attaches the view when requested. A non-null
    // parent is required in that case.
    View root = inflater.inflate(R.layout.item_product_search_list_bargain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductSearchListBargainBinding bind(@NonNull View rootView) {
    // All five lookups run even after one returns null, because the null check follows them. A
    // view of the wrong class still fails at its own assignment with ClassCastException before the
    // check.
    LinearLayout llTitle = ViewBindings.findChildViewById(rootView, R.id.ll_title);
    RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, R.id.rv_product);
    TextView tvSubtitle = ViewBindings.findChildViewById(rootView, R.id.tv_subtitle);
    TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
    View viewTitleBg = ViewBindings.findChildViewById(rootView, R.id.view_title_bg);
    // Example: if only rv_product is absent, the other four are non-null, but rvProduct == null
    // makes the condition true, and the same layout-level message is thrown as for any other
    // missing child.
    if (llTitle == null || rvProduct == null || tvSubtitle == null || tvTitle == null || viewTitleBg == null) {
      throw new NullPointerException("Missing required view in item_product_search_list_bargain");
    }
    return new ItemProductSearchListBargainBinding((FrameLayout) rootView, llTitle, rvProduct, tvSubtitle, tvTitle, viewTitleBg);
  }
}
