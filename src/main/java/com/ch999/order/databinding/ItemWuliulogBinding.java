/*
 * Holds typed references to the views of one logistics log row, whose LinearLayout root contains a
 * message text, a date-time text, two line views and a dot. Both inflate overloads build the row
 * from its layout and pass the root to bind. bind looks up each child by id once, so callers never
 * repeat findViewById. bind can also be used alone to wrap a row that was inflated elsewhere.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ch999.commonUI.autolinktextview.AutoLinkTextView;
import com.ch999.jiujibase.view.RoundButton;
import com.ch999.order.R;

/** View binding of item_wuliulog.xml (written by hand: the build generates no bindings). */
public final class ItemWuliulogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoLinkTextView tvMessage;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final View topLine;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final RoundButton dotView;

  /**
   * Private, so every instance comes from bind, which has already checked that each view exists.
   */
  private ItemWuliulogBinding(@NonNull LinearLayout rootView, @NonNull AutoLinkTextView tvMessage, @NonNull TextView tvDateTime, @NonNull View topLine, @NonNull View bottomLine, @NonNull RoundButton dotView) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
    this.tvDateTime = tvDateTime;
    this.topLine = topLine;
    this.bottomLine = bottomLine;
    this.dotView = dotView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWuliulogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until something
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWuliulogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the root's layout params are built for the
    // parent's type while the actual adding stays under the flag below.
    View root = inflater.inflate(R.layout.item_wuliulog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWuliulogBinding bind(@NonNull View view) {
    // Each lookup is checked in turn. The first missing id throws with its resource name, and no
    // partly filled binding is ever returned.
    AutoLinkTextView tvMessage = view.findViewById(R.id.tv_message);
    if (tvMessage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_message)));
    }
    TextView tvDateTime = view.findViewById(R.id.tv_date_time);
    if (tvDateTime == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_date_time)));
    }
    View topLine = view.findViewById(R.id.top_line);
    if (topLine == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.top_line)));
    }
    View bottomLine = view.findViewById(R.id.bottom_line);
    if (bottomLine == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.bottom_line)));
    }
    RoundButton dotView = view.findViewById(R.id.dot_view);
    if (dotView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.dot_view)));
    }
    // The cast throws ClassCastException if the view given does not have a LinearLayout root.
    return new ItemWuliulogBinding((LinearLayout) view, tvMessage, tvDateTime, topLine, bottomLine, dotView);
  }
}
