/*
 * Binds the root LinearLayout and its title TextView; inflate builds the view tree and hands it to
 * bind, the one place where the title is looked up by id and checked.
 */
package com.ch999.jiujibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.jiujibase.R;

/** View binding for layout_recommend_title: the title over recommended products. */
public final class LayoutRecommendTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  private LayoutRecommendTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecommendTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given a parent's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecommendTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Adding the view afterwards, instead of letting the inflater attach it, means the layout's
    // own root is returned in every case; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_recommend_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecommendTitleBinding bind(@NonNull View rootView) {
    TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
    // A layout without title_text fails here with NullPointerException, so titleText is never null
    // in a built binding.
    if (titleText == null) {
      throw new NullPointerException("Missing required view in layout_recommend_title");
    }
    return new LayoutRecommendTitleBinding((LinearLayout) rootView, titleText);
  }
}
