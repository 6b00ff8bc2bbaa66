/*
 * Binds layout_search_feedback, whose FrameLayout root wraps a single TextView, feedback_content.
 * inflate creates the root and bind pairs it with the text view in final fields. A missing text
 * view yields a fixed message naming the layout rather than the ID.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.product.R;

/** View binding for layout_search_feedback: the search feedback bubble. */
public final class LayoutSearchFeedbackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView feedbackContent;

  private LayoutSearchFeedbackBinding(@NonNull FrameLayout rootView, @NonNull TextView feedbackContent) {
    this.rootView = rootView;
    this.feedbackContent = feedbackContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params; addView attaches the view, so a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_search_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchFeedbackBinding bind(@NonNull View rootView) {
    TextView feedbackContent = ViewBindings.findChildViewById(rootView, R.id.feedback_content);
    // Null here means feedback_content is not anywhere below the root. Since it is the only
    // lookup, the fixed message is still enough to tell which view is absent.
    if (feedbackContent == null) {
      throw new NullPointerException("Missing required view in layout_search_feedback");
    }
    // The cast requires a FrameLayout root, the type getRoot returns.
    return new LayoutSearchFeedbackBinding((FrameLayout) rootView, feedbackContent);
  }
}
