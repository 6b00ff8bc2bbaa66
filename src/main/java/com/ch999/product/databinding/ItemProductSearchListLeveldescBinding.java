/*
 * Wraps the inflated level-row layout and gives callers direct references to its three children:
 * an image, a RecyclerView and a text view under a LinearLayout root. Both inflate overloads end
 * in bind, which looks each child up once by ID. It throws before any object exists if one of them
 * is absent, so a constructed binding never holds a null field.
 */
package com.ch999.product.databinding;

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
import androidx.viewbinding.ViewBindings;
import com.ch999.product.R;

/** View binding for item_product_search_list_leveldesc: the level row of the search list: condition chips and the level explanation link. */
public final class ItemProductSearchListLeveldescBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the supplied view to LinearLayout, so a layout whose root is
   * another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLevelDesc;

  @NonNull
  public final RecyclerView rvCondition;

  @NonNull
  public final TextView tvLevelDesc;

  /**
   * Private, so the only way to get an instance is through bind, after all lookups have succeeded.
   */
  private ItemProductSearchListLeveldescBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLevelDesc, @NonNull RecyclerView rvCondition, @NonNull TextView tvLevelDesc) {
    this.rootView = rootView;
    this.ivLevelDesc = ivLevelDesc;
    this.rvCondition = rvCondition;
    this.tvLevelDesc = tvLevelDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductSearchListLeveldescBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the XML layout parameters of the root are not turned into LayoutParams
    // for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductSearchListLeveldescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so the root gets LayoutParams built for it. Attaching is done
    // separately below, so bind receives the inflated root rather than the parent that inflate
    // would return when attaching.
    View root = inflater.inflate(R.layout.item_product_search_list_leveldesc, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductSearchListLeveldescBinding bind(@NonNull View rootView) {
    ImageView ivLevelDesc = ViewBindings.findChildViewById(rootView, R.id.iv_level_desc);
    RecyclerView rvCondition = ViewBindings.findChildViewById(rootView, R.id.rv_condition);
    TextView tvLevelDesc = ViewBindings.findChildViewById(rootView, R.id.tv_level_desc);
    // All three lookups run before one combined check, so the message names the layout but not
    // which of the three IDs was missing.
    if (ivLevelDesc == null || rvCondition == null || tvLevelDesc == null) {
      throw new NullPointerException("Missing required view in item_product_search_list_leveldesc");
    }
    return new ItemProductSearchListLeveldescBinding((LinearLayout) rootView, ivLevelDesc, rvCondition, tvLevelDesc);
  }
}
