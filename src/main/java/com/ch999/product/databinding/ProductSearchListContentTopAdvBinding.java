/*
 * Binds product_search_list_content_top_adv: a LinearLayout root with a tab icon ImageView and two
 * RecyclerViews, one for tabs and one for adverts. inflate creates the root and passes it to bind,
 * which fetches all three views before checking any of them. A failure reports only the layout
 * name, not which ID was absent.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.product.R;

/** View binding for product_search_list_content_top_adv: the top adverts with their tabs. */
public final class ProductSearchListContentTopAdvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTabIcon;

  @NonNull
  public final RecyclerView rvAdvTab;

  @NonNull
  public final RecyclerView rvAdv;

  private ProductSearchListContentTopAdvBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTabIcon, @NonNull RecyclerView rvAdvTab, @NonNull RecyclerView rvAdv) {
    this.rootView = rootView;
    this.ivTabIcon = ivTabIcon;
    this.rvAdvTab = rvAdvTab;
    this.rvAdv = rvAdv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductSearchListContentTopAdvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductSearchListContentTopAdvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params. The addView below does the attaching and requires
    // a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.product_search_list_content_top_adv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductSearchListContentTopAdvBinding bind(@NonNull View rootView) {
    // The three lookups all run even if an earlier one returns null; only afterwards are they
    // tested together.
    ImageView ivTabIcon = ViewBindings.findChildViewById(rootView, R.id.iv_tab_icon);
    RecyclerView rvAdvTab = ViewBindings.findChildViewById(rootView, R.id.rv_adv_tab);
    RecyclerView rvAdv = ViewBindings.findChildViewById(rootView, R.id.rv_adv);
    // The combined test gives one fixed message for any missing view. With rv_adv absent, for
    // example, the text is identical to a missing iv_tab_icon.
    if (ivTabIcon == null || rvAdvTab == null || rvAdv == null) {
      throw new NullPointerException("Missing required view in product_search_list_content_top_adv");
    }
    // The cast requires the root to be a LinearLayout, matching getRoot.
    return new ProductSearchListContentTopAdvBinding((LinearLayout) rootView, ivTabIcon, rvAdvTab, rvAdv);
  }
}
