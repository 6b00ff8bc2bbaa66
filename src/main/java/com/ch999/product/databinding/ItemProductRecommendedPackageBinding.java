/*
 * Binds item_product_recommended_package, a LinearLayout with a package image and three texts for
 * name, count and tag, all required. Only the three-argument inflate exists, so callers always
 * pass a parent or null and say whether to attach. bind then finds the four children by id and
 * throws, naming the first one absent.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.product.R;

/** View binding of R.layout.item_product_recommended_package, written by hand in the generated classes' form. */
public final class ItemProductRecommendedPackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPackage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTag;

  /**
   * Reached only from bind, which passes each view after a successful lookup.
   */
  private ItemProductRecommendedPackageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPackage,
      @NonNull TextView tvName, @NonNull TextView tvCount, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.ivPackage = ivPackage;
    this.tvName = tvName;
    this.tvCount = tvCount;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductRecommendedPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while leaving attachToParent false still lets the parent generate layout
    // params for the root. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_product_recommended_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductRecommendedPackageBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block to the error code below; success returns from
    // inside it.
    missingId: {
      id = R.id.iv_package;
      ImageView ivPackage = ViewBindings.findChildViewById(rootView, id);
      if (ivPackage == null) {
        break missingId;
      }
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }
      id = R.id.tv_tag;
      // tv_tag is checked last, so it is reported only when the three earlier views are present.
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }
      return new ItemProductRecommendedPackageBinding((LinearLayout) rootView, ivPackage, tvName, tvCount, tvTag);
    }
    // Example: if tv_count and tv_tag are both absent, tv_count is checked first, so the message
    // names tv_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
