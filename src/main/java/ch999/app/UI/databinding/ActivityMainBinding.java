/*
 * Holds direct references to the views of the main activity layout so callers can reach them
 * without repeated lookups. Callers either inflate the layout through one of the inflate methods
 * or pass an existing view tree to bind. bind finds each child by resource id in a fixed order and
 * hands the results to the private constructor. The root must be a FrameLayout, and it is stored
 * both as the root and as mainFrame. If any required view is absent, bind throws a
 * NullPointerException naming the first missing id, so a partly filled binding is never returned.
 */
package ch999.app.UI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch999.app.UI.R;
import ch999.app.UI.View.AdvLeadView;

import com.airbnb.lottie.LottieAnimationView;
import com.ch999.jiujibase.view.RoundButton;

/**
 * Implements ViewBinding so generic code can call getRoot; instances come only from the static
 * factories because the constructor is private.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The outermost view of the layout, returned by getRoot; it is the same object that mainFrame
   * holds.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HorizontalScrollView advScroll;

  /**
   * The five animTab fields are numbered 1 to 5, like the ivTab, tvTab and llTab groups below, and
   * each one is found by its own id; bind requires all five.
   */
  @NonNull
  public final LottieAnimationView animTab1;

  @NonNull
  public final LottieAnimationView animTab2;

  @NonNull
  public final LottieAnimationView animTab3;

  @NonNull
  public final LottieAnimationView animTab4;

  @NonNull
  public final LottieAnimationView animTab5;

  @NonNull
  public final LinearLayout btnSkip;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final AdvLeadView imgAdv;

  @NonNull
  public final ImageView ivAdv1;

  @NonNull
  public final ImageView ivTab1;

  @NonNull
  public final ImageView ivTab2;

  @NonNull
  public final ImageView ivTab3;

  @NonNull
  public final ImageView ivTab4;

  @NonNull
  public final ImageView ivTab5;

  @NonNull
  public final ConstraintLayout llTab1;

  @NonNull
  public final ConstraintLayout llTab2;

  /**
   * Tabs 3 and 4 are RelativeLayouts while tabs 1, 2 and 5 are ConstraintLayouts, so code that
   * handles the five llTab fields alike can rely only on their shared ViewGroup type.
   */
  @NonNull
  public final RelativeLayout llTab3;

  @NonNull
  public final RelativeLayout llTab4;

  @NonNull
  public final ConstraintLayout llTab5;

  /**
   * Not looked up by id: bind fills it by casting the root itself, so it always equals rootView.
   */
  @NonNull
  public final FrameLayout mainFrame;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final View mainLineDivider;

  /**
   * Bound from the id radiogroup but typed as LinearLayout, so only LinearLayout behaviour is
   * available through this field.
   */
  @NonNull
  public final LinearLayout radioGroup;

  @NonNull
  public final TextView advSkipTimer;

  /**
   * Typed as RoundButton even though its id begins with tv_; if the widget in the layout changes
   * type, it must stay assignable to RoundButton or the lookup in bind will fail.
   */
  @NonNull
  public final RoundButton homeCartCount;

  @NonNull
  public final RoundButton homeMsgCount;

  @NonNull
  public final TextView tvTab1;

  @NonNull
  public final TextView tvTab2;

  @NonNull
  public final TextView tvTab3;

  @NonNull
  public final TextView tvTab4;

  @NonNull
  public final TextView tvTab5;

  @NonNull
  public final FrameLayout videoAdvContainer;

  @NonNull
  public final View viewHookTab3;

  @NonNull
  public final View viewHookTab4;

  @NonNull
  public final View viewUserRedDot;

  /**
   * Called only from bind after every lookup has succeeded, so each argument is non-null when it
   * is copied into its final field.
   */
  private ActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull HorizontalScrollView advScroll, @NonNull LottieAnimationView animTab1,
      @NonNull LottieAnimationView animTab2, @NonNull LottieAnimationView animTab3,
      @NonNull LottieAnimationView animTab4, @NonNull LottieAnimationView animTab5,
      @NonNull LinearLayout btnSkip, @NonNull FrameLayout content, @NonNull AdvLeadView imgAdv,
      @NonNull ImageView ivAdv1, @NonNull ImageView ivTab1, @NonNull ImageView ivTab2,
      @NonNull ImageView ivTab3, @NonNull ImageView ivTab4, @NonNull ImageView ivTab5,
      @NonNull ConstraintLayout llTab1, @NonNull ConstraintLayout llTab2,
      @NonNull RelativeLayout llTab3, @NonNull RelativeLayout llTab4,
      @NonNull ConstraintLayout llTab5, @NonNull FrameLayout mainFrame,
      @NonNull LinearLayout mainContent, @NonNull View mainLineDivider,
      @NonNull LinearLayout radioGroup, @NonNull TextView advSkipTimer,
      @NonNull RoundButton homeCartCount, @NonNull RoundButton homeMsgCount,
      @NonNull TextView tvTab1, @NonNull TextView tvTab2, @NonNull TextView tvTab3,
      @NonNull TextView tvTab4, @NonNull TextView tvTab5,
      @NonNull FrameLayout videoAdvContainer, @NonNull View viewHookTab3,
      @NonNull View viewHookTab4, @NonNull View viewUserRedDot) {
    this.rootView = rootView;
    this.advScroll = advScroll;
    this.animTab1 = animTab1;
    this.animTab2 = animTab2;
    this.animTab3 = animTab3;
    this.animTab4 = animTab4;
    this.animTab5 = animTab5;
    this.btnSkip = btnSkip;
    this.content = content;
    this.imgAdv = imgAdv;
    this.ivAdv1 = ivAdv1;
    this.ivTab1 = ivTab1;
    this.ivTab2 = ivTab2;
    this.ivTab3 = ivTab3;
    this.ivTab4 = ivTab4;
    this.ivTab5 = ivTab5;
    this.llTab1 = llTab1;
    this.llTab2 = llTab2;
    this.llTab3 = llTab3;
    this.llTab4 = llTab4;
    this.llTab5 = llTab5;
    this.mainFrame = mainFrame;
    this.mainContent = mainContent;
    this.mainLineDivider = mainLineDivider;
    this.radioGroup = radioGroup;
    this.advSkipTimer = advSkipTimer;
    this.homeCartCount = homeCartCount;
    this.homeMsgCount = homeMsgCount;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
    this.tvTab3 = tvTab3;
    this.tvTab4 = tvTab4;
    this.tvTab5 = tvTab5;
    this.videoAdvContainer = videoAdvContainer;
    this.viewHookTab3 = viewHookTab3;
    this.viewHookTab4 = viewHookTab4;
    this.viewUserRedDot = viewUserRedDot;
  }

  /**
   * Returns the FrameLayout passed to bind, narrowing the View return type of ViewBinding.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the layout parameters on the XML root are not
   * resolved against any container.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters to the inflater; a true attachToParent needs a
   * non-null parent because the root is then added to it directly.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Adding the root here instead of letting the inflater attach it keeps the returned view as
    // the inflated root itself, which bind then casts to FrameLayout; an attaching inflate would
    // return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Wraps an already built view tree; rootView must be a FrameLayout that contains a view for
   * every required id, otherwise this method throws instead of returning.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below and skips the
    // return; reaching the end of the block means every view was found.
    missingId: {
      id = R.id.adv_scroll;
      HorizontalScrollView advScroll = ViewBindings.findChildViewById(rootView, id);
      if (advScroll == null) {
        break missingId;
      }

      id = R.id.anim_tab_1;
      LottieAnimationView animTab1 = ViewBindings.findChildViewById(rootView, id);
      if (animTab1 == null) {
        break missingId;
      }

      id = R.id.anim_tab_2;
      LottieAnimationView animTab2 = ViewBindings.findChildViewById(rootView, id);
      if (animTab2 == null) {
        break missingId;
      }

      id = R.id.anim_tab_3;
      LottieAnimationView animTab3 = ViewBindings.findChildViewById(rootView, id);
      if (animTab3 == null) {
        break missingId;
      }

      id = R.id.anim_tab_4;
      LottieAnimationView animTab4 = ViewBindings.findChildViewById(rootView, id);
      if (animTab4 == null) {
        break missingId;
      }

      id = R.id.anim_tab_5;
      LottieAnimationView animTab5 = ViewBindings.findChildViewById(rootView, id);
      if (animTab5 == null) {
        break missingId;
      }

      // Lookups run in field order, so when several views are absent the error names the earliest:
      // if both btn_skip and content are missing, id still holds btn_skip's value at the break.
      id = R.id.btn_skip;
      LinearLayout btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.img_adv;
      AdvLeadView imgAdv = ViewBindings.findChildViewById(rootView, id);
      if (imgAdv == null) {
        break missingId;
      }

      id = R.id.iv_adv_1;
      ImageView ivAdv1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAdv1 == null) {
        break missingId;
      }

      id = R.id.iv_tab_1;
      ImageView ivTab1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTab1 == null) {
        break missingId;
      }

      id = R.id.iv_tab_2;
      ImageView ivTab2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTab2 == null) {
        break missingId;
      }

      id = R.id.iv_tab_3;
      ImageView ivTab3 = ViewBindings.findChildViewById(rootView, id);
      if (ivTab3 == null) {
        break missingId;
      }

      id = R.id.iv_tab_4;
      ImageView ivTab4 = ViewBindings.findChildViewById(rootView, id);
      if (ivTab4 == null) {
        break missingId;
      }

      id = R.id.iv_tab_5;
      ImageView ivTab5 = ViewBindings.findChildViewById(rootView, id);
      if (ivTab5 == null) {
        break missingId;
      }

      id = R.id.ll_tab_1;
      ConstraintLayout llTab1 = ViewBindings.findChildViewById(rootView, id);
      if (llTab1 == null) {
        break missingId;
      }

      id = R.id.ll_tab_2;
      ConstraintLayout llTab2 = ViewBindings.findChildViewById(rootView, id);
      if (llTab2 == null) {
        break missingId;
      }

      id = R.id.ll_tab_3;
      RelativeLayout llTab3 = ViewBindings.findChildViewById(rootView, id);
      if (llTab3 == null) {
        break missingId;
      }

      id = R.id.ll_tab_4;
      RelativeLayout llTab4 = ViewBindings.findChildViewById(rootView, id);
      if (llTab4 == null) {
        break missingId;
      }

      id = R.id.ll_tab_5;
      ConstraintLayout llTab5 = ViewBindings.findChildViewById(rootView, id);
      if (llTab5 == null) {
        break missingId;
      }

      // The root is bound directly and id is not updated here, so a root that is not a FrameLayout
      // fails with a ClassCastException rather than the missing-view message.
      FrameLayout mainFrame = (FrameLayout) rootView;

      id = R.id.main_content;
      LinearLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.main_line_divider;
      View mainLineDivider = ViewBindings.findChildViewById(rootView, id);
      if (mainLineDivider == null) {
        break missingId;
      }

      id = R.id.radiogroup;
      LinearLayout radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.tv_adv_skip_timer;
      TextView advSkipTimer = ViewBindings.findChildViewById(rootView, id);
      if (advSkipTimer == null) {
        break missingId;
      }

      id = R.id.tv_home_cart_count;
      RoundButton homeCartCount = ViewBindings.findChildViewById(rootView, id);
      if (homeCartCount == null) {
        break missingId;
      }

      id = R.id.tv_home_msg_count;
      RoundButton homeMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (homeMsgCount == null) {
        break missingId;
      }

      id = R.id.tv_tab_1;
      TextView tvTab1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab1 == null) {
        break missingId;
      }

      id = R.id.tv_tab_2;
      TextView tvTab2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab2 == null) {
        break missingId;
      }

      id = R.id.tv_tab_3;
      TextView tvTab3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab3 == null) {
        break missingId;
      }

      id = R.id.tv_tab_4;
      TextView tvTab4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab4 == null) {
        break missingId;
      }

      id = R.id.tv_tab_5;
      TextView tvTab5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab5 == null) {
        break missingId;
      }

      // Like every lookup in this method, this one is mandatory; the binding has no nullable
      // fields, so a layout variant that omits any of these views cannot be bound.
      id = R.id.video_adv_container;
      FrameLayout videoAdvContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoAdvContainer == null) {
        break missingId;
      }

      id = R.id.view_hook_tab3;
      View viewHookTab3 = ViewBindings.findChildViewById(rootView, id);
      if (viewHookTab3 == null) {
        break missingId;
      }

      id = R.id.view_hook_tab4;
      View viewHookTab4 = ViewBindings.findChildViewById(rootView, id);
      if (viewHookTab4 == null) {
        break missingId;
      }

      id = R.id.viewUserRedDot;
      View viewUserRedDot = ViewBindings.findChildViewById(rootView, id);
      if (viewUserRedDot == null) {
        break missingId;
      }

      // All lookups succeeded; the root is passed twice, once as rootView and once as mainFrame.
      return new ActivityMainBinding((FrameLayout) rootView, advScroll, animTab1, animTab2,
          animTab3, animTab4, animTab5, btnSkip, content, imgAdv, ivAdv1, ivTab1, ivTab2, ivTab3,
          ivTab4, ivTab5, llTab1, llTab2, llTab3, llTab4, llTab5, mainFrame, mainContent,
          mainLineDivider, radioGroup, advSkipTimer, homeCartCount, homeMsgCount, tvTab1, tvTab2,
          tvTab3, tvTab4, tvTab5, videoAdvContainer, viewHookTab3, viewHookTab4, viewUserRedDot);
    }
    // id still holds the value assigned just before the failed lookup; getResourceName turns it
    // into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view fails here at bind time, not later when a caller first
    // uses that view's field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
