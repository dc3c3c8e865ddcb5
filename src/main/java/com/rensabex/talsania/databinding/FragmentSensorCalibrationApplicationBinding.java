/*
 * Binds the calibration-application layout, a LinearLayout root that holds a McToolbar and two
 * panels. bind finds the toolbar directly. For each panel it finds the container view by id and
 * hands it to that panel's own binding class, so the two panel fields are nested bindings rather
 * than views. A missing toolbar or container breaks out of the labeled block with its id and ends
 * in a NullPointerException that names it.
 */
package com.rensabex.talsania.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import com.rensabex.talsania.ui.views.McToolbar;
import app.binding.LottieDetailBinding;
import app.binding.LottieCardBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.rensabex.talsania.R;

public final class FragmentSensorCalibrationApplicationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieCardBinding contentPanel;

  @NonNull
  public final LottieDetailBinding footerPanel;

  @NonNull
  public final McToolbar toolbar;

  /**
   * The toolbar is looked up first in bind but comes last here; the two panel parameters differ in
   * type, so they cannot be swapped by mistake.
   */
  private FragmentSensorCalibrationApplicationBinding(@NonNull LinearLayout rootView, @NonNull LottieCardBinding contentPanel,
      @NonNull LottieDetailBinding footerPanel, @NonNull McToolbar toolbar) {
    this.rootView = rootView;
    this.contentPanel = contentPanel;
    this.footerPanel = footerPanel;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSensorCalibrationApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSensorCalibrationApplicationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false returns the inflated root rather than the parent, and the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_sensor_calibration_application, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSensorCalibrationApplicationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.toolbar;
      McToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.content_panel;
      View contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }
      // The content panel is bound right away, before footer_panel is looked up. Any exception
      // from LottieCardBinding.bind leaves this method before the footer check runs.
      LottieCardBinding binding_contentPanel = LottieCardBinding.bind(contentPanel);

      id = ViewIds.footer_panel;
      View footerPanel = ViewBindings.findChildViewById(rootView, id);
      if (footerPanel == null) {
        break missingId;
      }
      LottieDetailBinding binding_footerPanel = LottieDetailBinding.bind(footerPanel);

      return new FragmentSensorCalibrationApplicationBinding((LinearLayout) rootView, binding_contentPanel,
          binding_footerPanel, toolbar);
    }
    // Reached only through a break; id then holds toolbar, content_panel or footer_panel,
    // whichever was the first to be absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
