/*
 * Exposes the firmware update layout: a LinearLayout root holding an McToolbar, a FrameLayout
 * container and three included sub-layouts. Both inflate methods inflate the layout, optionally
 * add it to a parent, and call bind. bind looks up each view by ID in a fixed order. For each
 * include, it finds the included root and hands it to that include's own binding class, keeping
 * the resulting binding rather than the view. Callers reach included children through
 * firstInclude, secondInclude and thirdInclude.
 */
package com.rensabex.talsania.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.rensabex.talsania.ui.views.McToolbar;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.BasicItemPairBinding;
import app.binding.TwoLabelBinding;
import app.binding.ProgressCardBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.rensabex.talsania.R;

public final class FragmentFirmwareUpdateBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final McToolbar toolbar;

  public final FrameLayout viewContainer;

  public final TwoLabelBinding firstInclude;

  public final ProgressCardBinding secondInclude;

  public final BasicItemPairBinding thirdInclude;

  private FragmentFirmwareUpdateBinding(LinearLayout rootView, McToolbar toolbar,
      FrameLayout viewContainer, TwoLabelBinding firstInclude, ProgressCardBinding secondInclude,
      BasicItemPairBinding thirdInclude) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.viewContainer = viewContainer;
    this.firstInclude = firstInclude;
    this.secondInclude = secondInclude;
    this.thirdInclude = thirdInclude;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates R.layout.layout_firmware_update. When attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_firmware_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFirmwareUpdateBinding bind(View rootView) {
    int id;
    // The id variable holds the ID being checked. Breaking out therefore leaves the first missing
    // ID for the error message below.
    missingId: {
      id = ViewIds.toolbar;
      McToolbar toolbar = (McToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.toolbarContent;
      FrameLayout viewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      id = ViewIds.firstInclude;
      View firstInclude = ViewBindings.findChildViewById(rootView, id);
      if (firstInclude == null) {
        break missingId;
      }
      // The include's binding is made only after its root is found, so a missing include root is
      // reported under ViewIds.firstInclude. Any exception thrown by TwoLabelBinding.bind itself
      // propagates unchanged.
      TwoLabelBinding binding_firstInclude = TwoLabelBinding.bind(firstInclude);

      id = ViewIds.secondInclude;
      View secondInclude = ViewBindings.findChildViewById(rootView, id);
      if (secondInclude == null) {
        break missingId;
      }
      ProgressCardBinding binding_secondInclude = ProgressCardBinding.bind(secondInclude);

      id = ViewIds.thirdInclude;
      View thirdInclude = ViewBindings.findChildViewById(rootView, id);
      if (thirdInclude == null) {
        break missingId;
      }
      BasicItemPairBinding binding_thirdInclude = BasicItemPairBinding.bind(thirdInclude);

      // The LinearLayout cast runs only after all five lookups pass. A root of another type fails
      // with ClassCastException rather than the missing-view error.
      return new FragmentFirmwareUpdateBinding((LinearLayout) rootView, toolbar, viewContainer,
          binding_firstInclude, binding_secondInclude, binding_thirdInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
