/*
 * Inflates the layout_switch_selection layout, or accepts a tree that is already inflated, and
 * binds its title text, list and toolbar into a holder whose root is a ConstraintLayout. Both
 * inflate overloads route through bind, which either returns a complete binding or throws, so no
 * field is left null.
 */
package com.rensabex.talsania.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.rensabex.talsania.ui.views.McToolbar;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.rensabex.talsania.R;

/**
 * Binds a titled list screen. All three views are required, and the root must be a
 * ConstraintLayout.
 */
public final class FragmentSwitchSelectionBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView sensorsNotSupportedView;

  public final RecyclerView listSwitchTypes;

  public final McToolbar toolbar;

  private FragmentSwitchSelectionBinding(ConstraintLayout rootView, TextView sensorsNotSupportedView,
      RecyclerView listSwitchTypes, McToolbar toolbar) {
    this.rootView = rootView;
    this.sensorsNotSupportedView = sensorsNotSupportedView;
    this.listSwitchTypes = listSwitchTypes;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSwitchSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSwitchSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching lets the XML's layout params resolve while root
    // stays the inflated view. The manual addView below then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_switch_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is title, list, toolbar, and only the first missing one is named in the
   * exception.
   */
  public static FragmentSwitchSelectionBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.recyclerTitle;
      // The explicit cast makes a view of the wrong class fail here with ClassCastException, not
      // with the missing-view message.
      TextView sensorsNotSupportedView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sensorsNotSupportedView == null) {
        break missingId;
      }

      id = ViewIds.recyclerList;
      RecyclerView listSwitchTypes = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listSwitchTypes == null) {
        break missingId;
      }

      // Several bindings in this package look up this same toolbar id.
      id = ViewIds.toolbar;
      McToolbar toolbar = (McToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after all three lookups. A root that is not a ConstraintLayout, with
      // all three views present, throws ClassCastException here.
      return new FragmentSwitchSelectionBinding((ConstraintLayout) rootView, sensorsNotSupportedView, listSwitchTypes,
          toolbar);
    }
    // Example: the title is found but there is no view under ViewIds.recyclerList. id still equals
    // that value, and the message ends in its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
