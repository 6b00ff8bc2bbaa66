/*
 * Binds item_product_nearby_store, a LinearLayout row holding a store-name text, an image view, a
 * status TextImageView and a stock text. inflate builds the row, optionally under a parent, and
 * bind resolves all four children by id in declaration order, stopping at the first one absent.
 * Callers then fill the row through the public final fields, which stay fixed for the binding's
 * life.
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
import com.ch999.jiujibase.view.TextImageView;
import com.ch999.product.R;

/** View binding of R.layout.item_product_nearby_store, written by hand in the generated classes' form. */
public final class ItemProductNearbyStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final ImageView ivProductChosenRealMachine;

  @NonNull
  public final TextImageView tvStoreStatus;

  @NonNull
  public final TextView tvStockInfo;

  /**
   * Each field is assigned once here. bind passes only views it has found, so none is null
   * afterwards.
   */
  private ItemProductNearbyStoreBinding(@NonNull LinearLayout rootView, @NonNull TextView tvStoreName, @NonNull ImageView ivProductChosenRealMachine, @NonNull TextImageView tvStoreStatus, @NonNull TextView tvStockInfo) {
    this.rootView = rootView;
    this.tvStoreName = tvStoreName;
    this.ivProductChosenRealMachine = ivProductChosenRealMachine;
    this.tvStoreStatus = tvStoreStatus;
    this.tvStockInfo = tvStockInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductNearbyStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductNearbyStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent give layout params. addView then attaches the
    // view when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_product_nearby_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductNearbyStoreBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so the error path below always reports the id that
    // failed.
    int id;
    missingId: {
      id = R.id.tv_store_name;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }
      id = R.id.iv_product_chosen_real_machine;
      ImageView ivProductChosenRealMachine = ViewBindings.findChildViewById(rootView, id);
      if (ivProductChosenRealMachine == null) {
        break missingId;
      }
      id = R.id.tv_store_status;
      // A view with this id that is not a TextImageView fails this assignment with
      // ClassCastException rather than producing the missing-view message.
      TextImageView tvStoreStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreStatus == null) {
        break missingId;
      }
      id = R.id.tv_stock_info;
      TextView tvStockInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvStockInfo == null) {
        break missingId;
      }

      return new ItemProductNearbyStoreBinding((LinearLayout) rootView, tvStoreName, ivProductChosenRealMachine, tvStoreStatus, tvStockInfo);
    }
    // Example: if only tv_stock_info is absent, the three earlier lookups succeed and id holds
    // R.id.tv_stock_info, whose resource name ends the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
