/*
 * Holds the five views of the product status dialog together with its root. inflate builds the
 * layout and passes the root to bind. bind finds each view by id and fails at once if one is
 * absent. Because the constructor is private and is only reached from bind, every public field
 * holds a found view.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.ch999.order.R;

/** View binding of dialog_new_product_status.xml (written by hand: the build generates no bindings). */
public final class DialogNewProductStatusBinding implements ViewBinding {
  /**
   * Reached only through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvStatus;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  /**
   * Stores what bind found, with no further checks.
   */
  private DialogNewProductStatusBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull RecyclerView rvStatus, @NonNull ImageView ivProduct, @NonNull TextView tvName, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvStatus = rvStatus;
    this.ivProduct = ivProduct;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The short form inflates with no parent. The root then gets no parent layout params and is not
   * attached.
   */
  @NonNull
  public static DialogNewProductStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies only layout params to the inflater. Attaching is done by hand
   * afterwards, so passing true for attachToParent needs a non-null parent.
   */
  @NonNull
  public static DialogNewProductStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_new_product_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewProductStatusBinding bind(@NonNull View view) {
    // Lookups run in field order. The first absent id throws a NullPointerException whose message
    // carries that id's resource name, and no later view is looked up.
    ImageView ivClose = view.findViewById(R.id.iv_close);
    if (ivClose == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_close)));
    }
    RecyclerView rvStatus = view.findViewById(R.id.rv_status);
    if (rvStatus == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.rv_status)));
    }
    ImageView ivProduct = view.findViewById(R.id.iv_product);
    if (ivProduct == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_product)));
    }
    TextView tvName = view.findViewById(R.id.tv_name);
    if (tvName == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_name)));
    }
    TextView tvStatus = view.findViewById(R.id.tv_status);
    if (tvStatus == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_status)));
    }
    // The root must itself be a LinearLayout, or this cast throws ClassCastException.
    return new DialogNewProductStatusBinding((LinearLayout) view, ivClose, rvStatus, ivProduct, tvName, tvStatus);
  }
}
