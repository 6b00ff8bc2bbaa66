/*
 * Inflates the sale menu layout with no parent and holds only its root, because no child in it is
 * referenced here.
 */
package com.ch999.user.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.ch999.user.R;

/** The root of R.layout.layout_vip_sale_menu (the VIP club's sale menu). */
public final class LayoutVipSaleMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutVipSaleMenuBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipSaleMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes get no parent params, so whoever adds this
    // view must size it.
    return new LayoutVipSaleMenuBinding((LinearLayout) inflater.inflate(R.layout.layout_vip_sale_menu, null, false));
  }
}
