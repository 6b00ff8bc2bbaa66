/*
 * Gives typed access to the views of R.layout.im_view_func_emoticon. inflate loads the layout and
 * optionally adds it to a parent, and bind finds the emoticon grid and toolbar by id. Both paths
 * end in bind, which requires the root view to be a LinearLayout.
 */
package com.ch999.im.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ch999.im.imui.R;
import com.ch999.im.imui.kulakeyboard.widget.EmoticonsFuncView;
import com.ch999.im.imui.kulakeyboard.widget.EmoticonsToolBarView;

/**
 * Typed references to the views with an id in R.layout.im_view_func_emoticon.
 */
public final class ImViewFuncEmoticonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final EmoticonsFuncView emoticonsFuncView;
  @NonNull
  public final EmoticonsToolBarView emoticonsToolBarView;

  private ImViewFuncEmoticonBinding(@NonNull LinearLayout rootView, @NonNull EmoticonsFuncView emoticonsFuncView, @NonNull EmoticonsToolBarView emoticonsToolBarView) {
    this.rootView = rootView;
    this.emoticonsFuncView = emoticonsFuncView;
    this.emoticonsToolBarView = emoticonsToolBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImViewFuncEmoticonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller adds getRoot where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImViewFuncEmoticonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the parent can supply layout params; the adding is done
    // by the next lines.
    View root = inflater.inflate(R.layout.im_view_func_emoticon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImViewFuncEmoticonBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the given root is not a LinearLayout.
    return new ImViewFuncEmoticonBinding((LinearLayout) rootView, rootView.findViewById(R.id.emoticons_func_view), rootView.findViewById(R.id.emoticons_tool_bar_view));
  }
}
