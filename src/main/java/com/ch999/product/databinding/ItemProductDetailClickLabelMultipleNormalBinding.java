/*
 * Binds item_product_detail_click_label_multiple_normal: a LinearLayout root with a title TextView
 * and a nested LinearLayout, both required. inflate creates the tree and delegates to bind, which
 * resolves tv_title then ll_content and returns the holder or throws on the first id not found.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.product.R;

/** View binding of R.layout.item_product_detail_click_label_multiple_normal, written by hand in the generated classes' form. */
public final class ItemProductDetailClickLabelMultipleNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  /**
   * llContent is held as a container reference only; this class adds nothing to it.
   */
  @NonNull
  public final LinearLayout llContent;

  private ItemProductDetailClickLabelMultipleNormalBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull LinearLayout llContent) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailClickLabelMultipleNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailClickLabelMultipleNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true. The view is added with addView
    // below, so bind always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.item_product_detail_click_label_multiple_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailClickLabelMultipleNormalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // Returned only when both lookups succeeded; the root is cast to LinearLayout without a
      // check.
      return new ItemProductDetailClickLabelMultipleNormalBinding((LinearLayout) rootView, tvTitle, llContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
