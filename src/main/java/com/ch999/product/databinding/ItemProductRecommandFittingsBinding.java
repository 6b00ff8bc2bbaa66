/*
 * Binds item_product_recommand_fittings: a LinearLayout holding a ViewPager, a PageIndicatorView
 * and a TextView. inflate creates the layout, and bind resolves the three children by id, throwing
 * with the resource name of the first one absent. The pager and indicator are held side by side;
 * nothing here links one to the other.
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
import androidx.viewpager.widget.ViewPager;
import com.ch999.product.R;
import com.ch999.product.customize.PageIndicatorView;

/** View binding of R.layout.item_product_recommand_fittings, written by hand in the generated classes' form. */
public final class ItemProductRecommandFittingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the pager view is held; no adapter is attached by this class.
   */
  @NonNull
  public final ViewPager vpFittings;

  @NonNull
  public final PageIndicatorView indicator;

  @NonNull
  public final TextView moreView;

  private ItemProductRecommandFittingsBinding(@NonNull LinearLayout rootView, @NonNull ViewPager vpFittings, @NonNull PageIndicatorView indicator, @NonNull TextView moreView) {
    this.rootView = rootView;
    this.vpFittings = vpFittings;
    this.indicator = indicator;
    this.moreView = moreView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductRecommandFittingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductRecommandFittingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params, and the explicit addView attaches the view. A null parent
    // cannot be combined with attachToParent true.
    View root = inflater.inflate(R.layout.item_product_recommand_fittings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductRecommandFittingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vp_fittings;
      ViewPager vpFittings = ViewBindings.findChildViewById(rootView, id);
      if (vpFittings == null) {
        break missingId;
      }
      id = R.id.indicator;
      // A view with this id that is not a PageIndicatorView causes ClassCastException at this
      // assignment.
      PageIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }
      id = R.id.more_view;
      TextView moreView = ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      return new ItemProductRecommandFittingsBinding((LinearLayout) rootView, vpFittings, indicator, moreView);
    }
    // Example: if only more_view is missing, id holds R.id.more_view, and the message ends with
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
