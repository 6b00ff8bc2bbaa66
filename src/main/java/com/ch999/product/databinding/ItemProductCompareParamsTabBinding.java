/*
 * Wraps the inflated item_product_compare_params_tab layout in a typed holder whose only child
 * reference is a RoundButton under a FrameLayout root. Both inflate overloads end in bind, or a
 * caller can pass an already inflated view straight to bind.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.FrameLayout;
import com.ch999.jiujibase.view.RoundButton;
import com.ch999.product.R;

/** View binding of R.layout.item_product_compare_params_tab, written by hand in the generated classes' form. */
public final class ItemProductCompareParamsTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundButton btnTab;

  private ItemProductCompareParamsTabBinding(@NonNull FrameLayout rootView, @NonNull RoundButton btnTab) {
    this.rootView = rootView;
    this.btnTab = btnTab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductCompareParamsTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductCompareParamsTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. The add happens below only when asked, so attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_product_compare_params_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductCompareParamsTabBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so breaking out of this block lets the error message name
    // the view that was not found.
    missingId: {
      id = R.id.btn_tab;
      RoundButton btnTab = ViewBindings.findChildViewById(rootView, id);
      if (btnTab == null) {
        break missingId;
      }

      return new ItemProductCompareParamsTabBinding((FrameLayout) rootView, btnTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
