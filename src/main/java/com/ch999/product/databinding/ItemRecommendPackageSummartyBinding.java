/*
 * Binds the summary row of a recommended package: a goods count, a package price and an original
 * price, each a TextView under a LinearLayout root. Both inflate overloads pass the inflated root
 * to bind. bind looks the three views up in order and builds the binding only when all are found;
 * otherwise it throws naming the first missing ID.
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

/** View binding of R.layout.item_recommend_package_summarty, written by hand in the generated classes' form. */
public final class ItemRecommendPackageSummartyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * First of the three text views bind resolves, so its absence is reported ahead of the other
   * two.
   */
  @NonNull
  public final TextView tvGoodsCount;

  /**
   * All three fields are TextViews, so swapping these IDs in the layout would still bind without
   * error and only change which field holds which view.
   */
  @NonNull
  public final TextView tvPackagePrice;

  @NonNull
  public final TextView tvOriginalPrice;

  /**
   * Arguments are positional and all three text views share a type, so the order in bind's call is
   * what pairs each field with its ID.
   */
  private ItemRecommendPackageSummartyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvGoodsCount, @NonNull TextView tvPackagePrice, @NonNull TextView tvOriginalPrice) {
    this.rootView = rootView;
    this.tvGoodsCount = tvGoodsCount;
    this.tvPackagePrice = tvPackagePrice;
    this.tvOriginalPrice = tvOriginalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendPackageSummartyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendPackageSummartyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind sees the summary's root. The parent, if any, only shapes its
    // LayoutParams.
    View root = inflater.inflate(R.layout.item_recommend_package_summarty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendPackageSummartyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup so the error path below can name the failing view.
      id = R.id.tv_goods_count;
      TextView tvGoodsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsCount == null) {
        break missingId;
      }
      id = R.id.tv_package_price;
      TextView tvPackagePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPackagePrice == null) {
        break missingId;
      }
      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      return new ItemRecommendPackageSummartyBinding((LinearLayout) rootView, tvGoodsCount, tvPackagePrice, tvOriginalPrice);
    }
    // Reached only by break, for example when tv_original_price is absent after the first two were
    // found. The message then names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
