/*
 * Binds a tips item under a FrameLayout root with eight children: two LinearLayouts, three
 * TextViews and three ImageViews. Both inflate overloads pass the inflated root to bind. bind
 * resolves the children in a fixed order inside a labelled block. It either builds the binding
 * with all eight or throws naming the first ID that was not found.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.ch999.product.R;

/** View binding of R.layout.item_tips, written by hand in the generated classes' form. */
public final class ItemTipsBinding implements ViewBinding {
  /**
   * The root is a FrameLayout, unlike the LinearLayout roots of the other item bindings. bind's
   * cast throws ClassCastException if the layout root is another type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * itemLayout is looked up first, so its absence is reported before any other child's.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final ImageView ivMoreSpecName;

  @NonNull
  public final TextView tvItemDesc;

  @NonNull
  public final TextView tvRank;

  /**
   * Typed LinearLayout. A view of another type under back_order_tag makes bind fail with
   * ClassCastException, not the missing-view message.
   */
  @NonNull
  public final LinearLayout backOrderTag;

  /**
   * ivTagLeft and ivTagRight share the ImageView type, as does ivMoreSpecName, so swapping any of
   * these IDs in the layout would still bind without error.
   */
  @NonNull
  public final ImageView ivTagLeft;

  @NonNull
  public final ImageView ivTagRight;

  /**
   * Eight positional arguments with repeated types. The call in bind must list them in exactly
   * this order, or fields receive the wrong views silently.
   */
  private ItemTipsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout itemLayout, @NonNull TextView tvItemTitle, @NonNull ImageView ivMoreSpecName, @NonNull TextView tvItemDesc, @NonNull TextView tvRank, @NonNull LinearLayout backOrderTag, @NonNull ImageView ivTagLeft, @NonNull ImageView ivTagRight) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.tvItemTitle = tvItemTitle;
    this.ivMoreSpecName = ivMoreSpecName;
    this.tvItemDesc = tvItemDesc;
    this.tvRank = tvRank;
    this.backOrderTag = backOrderTag;
    this.ivTagLeft = ivTagLeft;
    this.ivTagRight = ivTagRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the item's FrameLayout root. A true attachToParent with a
    // null parent throws in addView.
    View root = inflater.inflate(R.layout.item_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup so the throw after the block can name the view whose
      // lookup failed.
      id = R.id.item_layout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.iv_more_spec_name;
      ImageView ivMoreSpecName = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreSpecName == null) {
        break missingId;
      }

      id = R.id.tv_item_desc;
      TextView tvItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDesc == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.back_order_tag;
      LinearLayout backOrderTag = ViewBindings.findChildViewById(rootView, id);
      if (backOrderTag == null) {
        break missingId;
      }

      id = R.id.iv_tag_left;
      ImageView ivTagLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTagLeft == null) {
        break missingId;
      }

      // The final lookup. If it succeeds, all eight children are present and the root cast
      // follows.
      id = R.id.iv_tag_right;
      ImageView ivTagRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTagRight == null) {
        break missingId;
      }

      return new ItemTipsBinding((FrameLayout) rootView, itemLayout, tvItemTitle, ivMoreSpecName, tvItemDesc, tvRank, backOrderTag, ivTagLeft, ivTagRight);
    }
    // Reached only via break. For example, if tv_rank is missing, id holds R.id.tv_rank, and its
    // resource name becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
