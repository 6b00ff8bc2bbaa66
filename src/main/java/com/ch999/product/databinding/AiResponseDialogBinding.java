/*
 * Binds the AI answer dialog: a LinearLayout root with the answer text and like and dislike
 * buttons, all TextViews. bind checks the three children in the order content, like, dislike and
 * builds the binding only when all are present. If one is missing, the first one missing is named
 * in the thrown exception. The one-argument inflate passes no parent and does not attach.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.ch999.product.R;

/** View binding of R.layout.ai_response_dialog, written by hand in the generated classes' form. */
public final class AiResponseDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAiContent;

  @NonNull
  public final TextView btnLike;

  @NonNull
  public final TextView btnDislike;

  private AiResponseDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAiContent, @NonNull TextView btnLike, @NonNull TextView btnDislike) {
    this.rootView = rootView;
    this.tvAiContent = tvAiContent;
    this.btnLike = btnLike;
    this.btnDislike = btnDislike;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiResponseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiResponseDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is carried out by adding the root after inflation, not by the inflater, so
    // attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.ai_response_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiResponseDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_ai_content;
      TextView tvAiContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAiContent == null) {
        break missingId;
      }

      id = R.id.btn_like;
      TextView btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.btn_dislike;
      TextView btnDislike = ViewBindings.findChildViewById(rootView, id);
      if (btnDislike == null) {
        break missingId;
      }

      return new AiResponseDialogBinding((LinearLayout) rootView, tvAiContent, btnLike, btnDislike);
    }
    // Reached only through a break above, and getResourceName turns the stored id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
