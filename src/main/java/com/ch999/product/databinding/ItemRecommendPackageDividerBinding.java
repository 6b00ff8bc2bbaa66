/*
 * Binds a layout made of one root view with no children looked up. The binding only carries that
 * view back to the caller through getRoot.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.product.R;

/** View binding of R.layout.item_recommend_package_divider, written by hand in the generated classes' form. */
public final class ItemRecommendPackageDividerBinding implements ViewBinding {
  /**
   * Typed as plain View, so any root element of the layout is accepted.
   */
  @NonNull
  private final View rootView;


  private ItemRecommendPackageDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;

  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendPackageDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendPackageDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the root itself. The parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.item_recommend_package_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendPackageDividerBinding bind(@NonNull View rootView) {
    // The sole check bind makes. A null argument fails here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast to View cannot fail, so any non-null view binds successfully.
    return new ItemRecommendPackageDividerBinding((View) rootView);
  }
}
