/*
 * Wraps a view that has already been inflated as this floor's binding: bind only casts the view to
 * ConstraintLayout and looks up no children.
 */
package com.ch999.order.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of item_order_detail_recycle.xml, the floor included in the order detail info block. */
public final class ItemOrderDetailRecycleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemOrderDetailRecycleBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderDetailRecycleBinding bind(@NonNull View view) {
    // No inflate is offered, so callers pass in a view they already hold. A root of any other
    // class throws ClassCastException.
    return new ItemOrderDetailRecycleBinding((ConstraintLayout) view);
  }
}
