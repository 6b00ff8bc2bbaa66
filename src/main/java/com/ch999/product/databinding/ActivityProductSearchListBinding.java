/*
 * Binds the search result screen, whose root is an AdvancedDrawerLayout, and exposes one child:
 * the included feedback layout, wrapped in its own LayoutSearchFeedbackBinding. inflate adds the
 * root to the parent only when asked and then delegates to bind.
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
import com.ch999.product.view.baseview.AdvancedDrawerLayout;

/** View binding for activity_product_search_list: the search result screen. */
public final class ActivityProductSearchListBinding implements ViewBinding {
  @NonNull
  private final AdvancedDrawerLayout rootView;

  @NonNull
  public final LayoutSearchFeedbackBinding layoutSearchFeedback;

  private ActivityProductSearchListBinding(@NonNull AdvancedDrawerLayout rootView, @NonNull LayoutSearchFeedbackBinding layoutSearchFeedback) {
    this.rootView = rootView;
    this.layoutSearchFeedback = layoutSearchFeedback;
  }

  @Override
  @NonNull
  public AdvancedDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductSearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_product_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductSearchListBinding bind(@NonNull View rootView) {
    // A missing feedback layout throws a message naming only the layout file, not the resource
    // name of the missing id.
    View layoutSearchFeedbackView = ViewBindings.findChildViewById(rootView, R.id.layout_search_feedback);
    if (layoutSearchFeedbackView == null) {
      throw new NullPointerException("Missing required view in activity_product_search_list");
    }
    // The nested binding is built from the found view through its own bind, and the root must be
    // an AdvancedDrawerLayout or the cast throws ClassCastException.
    return new ActivityProductSearchListBinding((AdvancedDrawerLayout) rootView, LayoutSearchFeedbackBinding.bind(layoutSearchFeedbackView));
  }
}
