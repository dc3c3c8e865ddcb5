/*
 * Inflates the fragment_lights_add layout and keeps nine of its descendants, plus the LinearLayout
 * root, in final fields. Both inflate overloads inflate without attaching, add the root to the
 * parent only when asked, and then pass it to bind. bind looks up the children one at a time
 * inside a labelled block and leaves the block on the first null, so the shared throw reports that
 * view. Only a complete set of views reaches the private constructor.
 */
package com.rensabex.talsania.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.rensabex.talsania.ui.common.NonScrollableViewPager;
import com.rensabex.talsania.ui.views.McToolbar;
import com.rensabex.talsania.ui.views.QueueWidget;

import com.rensabex.talsania.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

/**
 * Binds a LinearLayout root with a frame, title, fab, motion layout, app bar, pager, toolbar,
 * queue widget and tabs, all required.
 */
public final class FragmentLightsAddBinding implements ViewBinding {
  /**
   * getRoot returns this field, which is the same view that bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * findChildViewById is generic, so the declared type is checked only when the result is
   * assigned. If the view with id view_pager is not a NonScrollableViewPager, bind throws
   * ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final NonScrollableViewPager viewPager;

  @NonNull
  public final McToolbar toolbar;

  @NonNull
  public final QueueWidget viewQueue;

  @NonNull
  public final TabLayout viewTabs;

  /**
   * Checks nothing itself. bind passes each argument only after its null test, and the constructor
   * is private, so a partly filled instance cannot be built.
   */
  private FragmentLightsAddBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout contentFrame,
      @NonNull TextView titleText, @NonNull FloatingActionButton fab,
      @NonNull MotionLayout motionLayout, @NonNull AppBarLayout appBar,
      @NonNull NonScrollableViewPager viewPager, @NonNull McToolbar toolbar,
      @NonNull QueueWidget viewQueue, @NonNull TabLayout viewTabs) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.titleText = titleText;
    this.fab = fab;
    this.motionLayout = motionLayout;
    this.appBar = appBar;
    this.viewPager = viewPager;
    this.toolbar = toolbar;
    this.viewQueue = viewQueue;
    this.viewTabs = viewTabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLightsAddBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout params from, so
    // layout_width and layout_height set on the layout root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLightsAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never asked to attach, and parent only supplies layout params. If
    // attachToParent is true while parent is null, the addView call below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_lights_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Stops at the first child missing in the order below and throws NullPointerException with its
   * resource name. The search covers the whole subtree below the root, so views nested inside
   * others are still found.
   */
  @NonNull
  public static FragmentLightsAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // main_title_text backs the titleText field.
      id = R.id.main_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.motion_layout;
      MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      // These ids mix camelCase (appBar, viewQueue, viewTabs) with snake_case. They must match
      // the layout exactly as written.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      NonScrollableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      McToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.queueWidget;
      QueueWidget viewQueue = ViewBindings.findChildViewById(rootView, id);
      if (viewQueue == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout viewTabs = ViewBindings.findChildViewById(rootView, id);
      if (viewTabs == null) {
        break missingId;
      }

      // The root is cast last. A root of another type gets through all nine lookups and then fails
      // with ClassCastException, not with the missing-view message.
      return new FragmentLightsAddBinding((LinearLayout) rootView, contentFrame, titleText, fab,
          motionLayout, appBar, viewPager, toolbar, viewQueue, viewTabs);
    }
    // Reached only via a break, so id names the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
