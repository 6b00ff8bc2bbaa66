/*
 * Binds the layout_product_combo view tree, whose LinearLayout root holds view_all_layout,
 * tv_view_all and rv_packages. Callers either inflate the layout through one of the two inflate
 * overloads, which both end in bind, or pass an already inflated root straight to bind. bind looks
 * each child up once and keeps the references in final fields, so later access needs no further
 * searching. It fails fast with a NullPointerException naming the first absent ID.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.product.R;

/** View binding of R.layout.layout_product_combo, written by hand in the generated classes' form. */
public final class LayoutProductComboBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout viewAllLayout;

  @NonNull
  public final TextView tvViewAll;

  @NonNull
  public final RecyclerView rvPackages;

  private LayoutProductComboBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout viewAllLayout, @NonNull TextView tvViewAll, @NonNull RecyclerView rvPackages) {
    this.rootView = rootView;
    this.viewAllLayout = viewAllLayout;
    this.tvViewAll = tvViewAll;
    this.rvPackages = rvPackages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductComboBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductComboBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent forced to false means the parent only supplies layout params.
    // Attaching happens in the explicit addView below, so a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_product_combo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductComboBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any missing view jump straight to the error path. id is reassigned
    // before each lookup, so after a break it still holds the ID that was not found.
    missingId: {
      id = R.id.view_all_layout;
      LinearLayout viewAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewAllLayout == null) {
        break missingId;
      }
      id = R.id.tv_view_all;
      TextView tvViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAll == null) {
        break missingId;
      }
      id = R.id.rv_packages;
      RecyclerView rvPackages = ViewBindings.findChildViewById(rootView, id);
      if (rvPackages == null) {
        break missingId;
      }

      // The cast requires the inflated root itself to be a LinearLayout; any other root type
      // raises ClassCastException here.
      return new LayoutProductComboBinding((LinearLayout) rootView, viewAllLayout, tvViewAll, rvPackages);
    }
    // This line is reached only via break. The integer ID is turned back into its resource name,
    // of the form package:id/tv_view_all, so the message shows a readable name rather than a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
