/*
 * Binds the level dialog: a LinearLayout root with a DrawableTextView title and an ImageView.
 * Unlike the bindings that stop at the first missing view, bind looks up both children before
 * testing either, then fails once if either is absent.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.jiujibase.view.DrawableTextView;
import com.ch999.product.R;

/** View binding for dialog_level_product: the level explanation: its title (tap the close mark to close) and picture. */
public final class DialogLevelProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DrawableTextView tvTitle;

  @NonNull
  public final ImageView ivImage;

  private DialogLevelProductBinding(@NonNull LinearLayout rootView, @NonNull DrawableTextView tvTitle, @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLevelProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLevelProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that the root itself is returned, then added by hand when
    // attachToParent is true. A null parent at that point throws at addView.
    View root = inflater.inflate(R.layout.dialog_level_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLevelProductBinding bind(@NonNull View rootView) {
    DrawableTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
    ImageView ivImage = ViewBindings.findChildViewById(rootView, R.id.iv_image);
    // Both lookups have already run, and the message names only the layout, so it does not say
    // which of the two views was missing.
    if (tvTitle == null || ivImage == null) {
      throw new NullPointerException("Missing required view in dialog_level_product");
    }
    return new DialogLevelProductBinding((LinearLayout) rootView, tvTitle, ivImage);
  }
}
