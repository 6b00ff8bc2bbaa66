/*
 * Binds the spec row: a title TextView and an AutoFlowLayout parameterised on spec list entries,
 * under a LinearLayout root. Both inflate overloads pass the inflated root to bind. bind resolves
 * the children in a fixed order and, if one is absent, throws naming that view's resource.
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
import com.ch999.jiujibase.view.widget.AutoFlowLayout;
import com.ch999.product.data.ProductSpecEntity;
import com.ch999.product.R;

/** View binding of R.layout.item_product_spec, written by hand in the generated classes' form. */
public final class ItemProductSpecBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSpecTitle;

  /**
   * The type argument is checked only at compile time. bind assigns the generic lookup result
   * directly, and erasure means the element type is not verified at runtime.
   */
  @NonNull
  public final AutoFlowLayout<ProductSpecEntity.SkuBean.ListBeanX> afl;

  private ItemProductSpecBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSpecTitle, @NonNull AutoFlowLayout<ProductSpecEntity.SkuBean.ListBeanX> afl) {
    this.rootView = rootView;
    this.tvSpecTitle = tvSpecTitle;
    this.afl = afl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductSpecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductSpecBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's LayoutParams. Attachment happens below so bind
    // gets the row's root, not the parent.
    View root = inflater.inflate(R.layout.item_product_spec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductSpecBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being looked up, so after a break the code below the block
    // can name the exact view that was not found.
    int id;
    missingId: {
      id = R.id.tv_spec_title;
      TextView tvSpecTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecTitle == null) {
        break missingId;
      }

      // The title is looked up before this view, so a layout missing both reports the title's ID.
      id = R.id.afl;
      AutoFlowLayout<ProductSpecEntity.SkuBean.ListBeanX> afl = ViewBindings.findChildViewById(rootView, id);
      if (afl == null) {
        break missingId;
      }

      return new ItemProductSpecBinding((LinearLayout) rootView, tvSpecTitle, afl);
    }
    // Reached only through a break. For example, if afl is absent, id equals R.id.afl, and
    // getResourceName expands it to its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
