/*
 * Binds a search tag layout: one TextView under a LinearLayout root. Both inflate overloads pass
 * the inflated root to bind. bind finds the text view or throws naming the layout.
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
import com.ch999.product.R;

/** View binding for item_search_text_tag: one removable tag in the search bar. */
public final class ItemSearchTextTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSearchTag;

  private ItemSearchTextTagBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSearchTag) {
    this.rootView = rootView;
    this.tvSearchTag = tvSearchTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchTextTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchTextTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached so the tag's own root reaches bind; the parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.item_search_text_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchTextTagBinding bind(@NonNull View rootView) {
    // The only child looked up. A null result means the layout lacks tv_search_tag, and bind
    // throws before casting the root.
    TextView tvSearchTag = ViewBindings.findChildViewById(rootView, R.id.tv_search_tag);
    if (tvSearchTag == null) {
      throw new NullPointerException("Missing required view in item_search_text_tag");
    }
    // Throws ClassCastException if the inflated root is not a LinearLayout.
    return new ItemSearchTextTagBinding((LinearLayout) rootView, tvSearchTag);
  }
}
