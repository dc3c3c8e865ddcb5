/*
 * Gives typed access to the fragment_daylight_calibration layout, whose root is a LinearLayout: a
 * McToolbar plus two sections that are wrapped in their own binding classes rather than exposed as
 * views. bind finds each section's view by id, hands it to LottieCardBinding.bind or
 * LottieDetailBinding.bind, and keeps the returned bindings. A missing id ends in a
 * NullPointerException with that id's resource name.
 */
package com.rensabex.talsania.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rensabex.talsania.ui.views.McToolbar;

import app.resources.ViewIds;
import app.binding.LottieDetailBinding;
import app.binding.LottieCardBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.rensabex.talsania.R;

public final class FragmentDaylightCalibrationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final McToolbar toolbar;

  /**
   * Holds the nested binding made from the view under ViewIds.sectionOne, not that view itself.
   */
  @NonNull
  public final LottieCardBinding sectionOne;

  /**
   * Holds the nested binding made with LottieDetailBinding from the view under ViewIds.sectionTwo.
   */
  @NonNull
  public final LottieDetailBinding sectionTwo;

  private FragmentDaylightCalibrationBinding(@NonNull LinearLayout rootView, @NonNull McToolbar toolbar,
      @NonNull LottieCardBinding sectionOne, @NonNull LottieDetailBinding sectionTwo) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDaylightCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDaylightCalibrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_daylight_calibration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDaylightCalibrationBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = ViewIds.toolbar;
      McToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.sectionOne;
      // Fetched as a plain View because only its presence is checked here. The nested bind
      // receives it as is.
      View sectionOne = ViewBindings.findChildViewById(rootView, id);
      if (sectionOne == null) {
        break missingId;
      }
      // Runs before sectionTwo is looked up, so anything this call throws escapes bind without the
      // missing-id message.
      LottieCardBinding binding_sectionOne = LottieCardBinding.bind(sectionOne);

      id = ViewIds.sectionTwo;
      View sectionTwo = ViewBindings.findChildViewById(rootView, id);
      if (sectionTwo == null) {
        break missingId;
      }
      LottieDetailBinding binding_sectionTwo = LottieDetailBinding.bind(sectionTwo);

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentDaylightCalibrationBinding((LinearLayout) rootView, toolbar, binding_sectionOne,
          binding_sectionTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
