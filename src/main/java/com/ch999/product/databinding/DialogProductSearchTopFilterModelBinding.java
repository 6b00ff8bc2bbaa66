/*
 * Binds the top filter's model dialog: a LinearLayout root whose one tracked child is an included
 * layout, exposed as a LayoutProductSearchShFilterModelBinding. bind finds that child by id and
 * passes it to the nested binding's bind, so the dialog binding is only created when the included
 * layout is present.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.product.R;

/** View binding for dialog_product_search_top_filter_model: the model filter under the top filter bar. */
public final class DialogProductSearchTopFilterModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutProductSearchShFilterModelBinding layoutFilter;

  private DialogProductSearchTopFilterModelBinding(@NonNull LinearLayout rootView, @NonNull LayoutProductSearchShFilterModelBinding layoutFilter) {
    this.rootView = rootView;
    this.layoutFilter = layoutFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProductSearchTopFilterModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProductSearchTopFilterModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated unattached; the addView below does any attaching, and that needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_product_search_top_filter_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProductSearchTopFilterModelBinding bind(@NonNull View rootView) {
    View layoutFilterView = ViewBindings.findChildViewById(rootView, R.id.layout_filter);
    // The failure names the layout file rather than the resource name of the missing id.
    if (layoutFilterView == null) {
      throw new NullPointerException("Missing required view in dialog_product_search_top_filter_model");
    }
    // The root must be a LinearLayout, or the cast throws ClassCastException.
    return new DialogProductSearchTopFilterModelBinding((LinearLayout) rootView, LayoutProductSearchShFilterModelBinding.bind(layoutFilterView));
  }
}
