/*
 * Binds layout_reservation_info, a LinearLayout root containing a start line View, a RoundButton
 * dot, an end line View and a TextView. inflate creates the tree and passes it to bind, which
 * resolves the four children in that order and stores them in final fields. The first missing
 * child aborts binding with a NullPointerException carrying its resource name.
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
import com.ch999.jiujibase.view.RoundButton;
import com.ch999.product.R;

/** View binding of R.layout.layout_reservation_info, written by hand in the generated classes' form. */
public final class LayoutReservationInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View lineStart;

  @NonNull
  public final RoundButton dotView;

  @NonNull
  public final View lineEnd;

  @NonNull
  public final TextView tvText;

  private LayoutReservationInfoBinding(@NonNull LinearLayout rootView, @NonNull View lineStart, @NonNull RoundButton dotView, @NonNull View lineEnd, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.lineStart = lineStart;
    this.dotView = dotView;
    this.lineEnd = lineEnd;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReservationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReservationInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent for layout params only. The explicit
    // addView attaches it and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.layout_reservation_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReservationInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view. For example,
    // with dot_view absent, line_end and tv_text are never searched.
    missingId: {
      id = R.id.line_start;
      // line_start and line_end are fetched as plain View, so any view class is accepted for them.
      // dot_view, by contrast, must be a RoundButton or its assignment throws ClassCastException.
      View lineStart = ViewBindings.findChildViewById(rootView, id);
      if (lineStart == null) {
        break missingId;
      }
      id = R.id.dot_view;
      RoundButton dotView = ViewBindings.findChildViewById(rootView, id);
      if (dotView == null) {
        break missingId;
      }
      id = R.id.line_end;
      View lineEnd = ViewBindings.findChildViewById(rootView, id);
      if (lineEnd == null) {
        break missingId;
      }
      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout, matching getRoot's return type.
      return new LayoutReservationInfoBinding((LinearLayout) rootView, lineStart, dotView, lineEnd, tvText);
    }
    // This line runs only after a break. It resolves the last assigned id into a readable
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
