/*
 * Inflates or wraps the fragment_sensor_destination_selection layout and resolves six required
 * child views into final public fields. Both inflate overloads end in bind. bind looks up each
 * child by id and stops at the first missing one, throwing with that id's resource name. Otherwise
 * it casts the root to ConstraintLayout and calls the private constructor. Callers then read the
 * fields and getRoot, none of which change afterwards.
 */
package com.rensabex.talsania.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import com.rensabex.talsania.ui.views.McToolbar;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.rensabex.talsania.R;

/**
 * Same shape as ToolbarTextBinding, but title and subtitle come from header ids. The detail_text,
 * secondary_text, header_icon and toolbar ids are shared with it.
 */
public final class FragmentSensorDestinationSelectionBinding implements ViewBinding {
  /**
   * Holds the same View object that was passed to bind, cast to ConstraintLayout, and getRoot
   * hands it back unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the shared detail_text id.
   */
  @NonNull
  public final TextView detailView;

  @NonNull
  public final TextView footerView;

  /**
   * Bound from header_icon. It is the only ImageView here, so a layout that uses another view type
   * for that id would fail the cast in findChildViewById's generic return.
   */
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final McToolbar toolbar;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so no field can start out
   * null.
   */
  private FragmentSensorDestinationSelectionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView detailView,
      @NonNull TextView footerView, @NonNull ImageView iconView,
      @NonNull TextView subtitleView, @NonNull TextView titleView, @NonNull McToolbar toolbar) {
    this.rootView = rootView;
    this.detailView = detailView;
    this.footerView = footerView;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the inflater has no parent to build layout params from. The root's
   * XML layout attributes are dropped until a caller adds it to a container.
   */
  @NonNull
  public static FragmentSensorDestinationSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSensorDestinationSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is given with attachToRoot false so the inflater can still generate layout params
    // for the root from it. Attaching is done separately just below.
    View root = inflater.inflate(R.layout.fragment_sensor_destination_selection, parent, false);
    if (attachToParent) {
      // The root is added before bind runs. If a required view is then missing, the exception is
      // thrown while the root is already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSensorDestinationSelectionBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the last id assigned inside it is still readable on
    // the error path after a break.
    int id;
    missingId: {
      // Lookups run title, subtitle, detail, footer, icon, toolbar. The first missing id ends the
      // block and is reported.
      id = ViewIds.header_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.header_subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ViewIds.detail_text;
      TextView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      // footerView uses the shared secondary_text id rather than a footer id.
      id = ViewIds.secondary_text;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = ViewIds.header_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      McToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Four TextViews are passed by position. A swapped pair would compile and show text in the
      // wrong view.
      return new FragmentSensorDestinationSelectionBinding((ConstraintLayout) rootView, detailView, footerView, iconView,
          subtitleView, titleView, toolbar);
    }
    // getResourceName returns the package:type/entry form of the id, which becomes the tail of the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
