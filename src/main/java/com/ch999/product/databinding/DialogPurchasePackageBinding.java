/*
 * Binds the purchase package dialog: a LinearLayout root holding a DrawableTextView title, a
 * NestedScrollView and a LinearLayout container for the packages. Both inflate overloads finish in
 * bind. bind checks the three children in the order title, scroll, container and throws naming the
 * first one it cannot find.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.jiujibase.view.DrawableTextView;
import com.ch999.product.R;

/** View binding of R.layout.dialog_purchase_package, written by hand in the generated classes' form. */
public final class DialogPurchasePackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DrawableTextView titleView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout packageContainer;

  private DialogPurchasePackageBinding(@NonNull LinearLayout rootView, @NonNull DrawableTextView titleView, @NonNull NestedScrollView scrollView, @NonNull LinearLayout packageContainer) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.scrollView = scrollView;
    this.packageContainer = packageContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPurchasePackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPurchasePackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater give the root layout params from
    // that parent without adding it; the addView below does the adding.
    View root = inflater.inflate(R.layout.dialog_purchase_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPurchasePackageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left either by returning the finished binding or by a break with id set
    // to the view just looked up. For example, a missing scroll_view leaves id at
    // R.id.scroll_view, whose name then goes into the message.
    missingId: {
      id = R.id.title_view;
      DrawableTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.package_container;
      LinearLayout packageContainer = ViewBindings.findChildViewById(rootView, id);
      if (packageContainer == null) {
        break missingId;
      }

      return new DialogPurchasePackageBinding((LinearLayout) rootView, titleView, scrollView, packageContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
