/*
 * Binds layout_product_search_sh_filter_model: a LinearLayout root with a content area holding
 * three RecyclerViews and a bottom bar with two TextView buttons. inflate creates the tree and
 * passes it to bind. bind fetches all seven views first and then checks them together, so a
 * failure reports only that some required view is absent, without naming its ID.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.product.R;

/** View binding for layout_product_search_sh_filter_model: the second-hand category, brand and product columns. */
public final class LayoutProductSearchShFilterModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFilterContent;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvBrand;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final LinearLayout llFilterBottom;

  @NonNull
  public final TextView btnReset;

  @NonNull
  public final TextView btnConfirm;

  private LayoutProductSearchShFilterModelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llFilterContent, @NonNull RecyclerView rvCategory, @NonNull RecyclerView rvBrand, @NonNull RecyclerView rvProduct, @NonNull LinearLayout llFilterBottom, @NonNull TextView btnReset, @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.llFilterContent = llFilterContent;
    this.rvCategory = rvCategory;
    this.rvBrand = rvBrand;
    this.rvProduct = rvProduct;
    this.llFilterBottom = llFilterBottom;
    this.btnReset = btnReset;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductSearchShFilterModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductSearchShFilterModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only contributes layout params here. Attachment is done by addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_product_search_sh_filter_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductSearchShFilterModelBinding bind(@NonNull View rootView) {
    // All seven lookups run unconditionally, even when an earlier one has already come back null.
    // The only cost is a few extra searches on the failure path.
    LinearLayout llFilterContent = ViewBindings.findChildViewById(rootView, R.id.ll_filter_content);
    RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, R.id.rv_category);
    RecyclerView rvBrand = ViewBindings.findChildViewById(rootView, R.id.rv_brand);
    RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, R.id.rv_product);
    LinearLayout llFilterBottom = ViewBindings.findChildViewById(rootView, R.id.ll_filter_bottom);
    TextView btnReset = ViewBindings.findChildViewById(rootView, R.id.btn_reset);
    TextView btnConfirm = ViewBindings.findChildViewById(rootView, R.id.btn_confirm);
    // One combined null test replaces per-view checks. With rv_brand missing, for example, the
    // thrown message is the same fixed text as for any other missing view, so the layout has to be
    // inspected to learn which ID is absent.
    if (llFilterContent == null || rvCategory == null || rvBrand == null || rvProduct == null || llFilterBottom == null || btnReset == null || btnConfirm == null) {
      throw new NullPointerException("Missing required view in layout_product_search_sh_filter_model");
    }
    // This point is reached only when all seven views exist. The cast still requires the root
    // itself to be a LinearLayout.
    return new LayoutProductSearchShFilterModelBinding((LinearLayout) rootView, llFilterContent, rvCategory, rvBrand, rvProduct, llFilterBottom, btnReset, btnConfirm);
  }
}
