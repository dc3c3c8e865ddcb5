/*
 * Gives typed access to the icon, two text views and toolbar of the fragment_sensor_add layout.
 * Both inflate overloads inflate that layout and pass it to bind. bind looks each child up by id
 * under the given view. At the first child that is missing it throws a NullPointerException with
 * that resource name, and otherwise it builds the binding through the private constructor. getRoot
 * returns the view that bind was given.
 */
package com.rensabex.talsania.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

import com.rensabex.talsania.ui.views.McToolbar;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.rensabex.talsania.R;

/**
 * References into a header layout with a ConstraintLayout root. All four children are required and
 * are non-null after bind.
 */
public final class FragmentSensorAddBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final ImageView icon;
    public final TextView label;
    public final TextView value;
    public final McToolbar toolbar;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so no argument reaches it
     * as null.
     */
    private FragmentSensorAddBinding(
            ConstraintLayout root,
            ImageView icon,
            TextView label,
            TextView value,
            McToolbar toolbar
    ) {
        this.root = root;
        this.icon = icon;
        this.label = label;
        this.value = value;
        this.toolbar = toolbar;
    }

  @NonNull
    public static FragmentSensorAddBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSensorAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
      // attachToRoot is false, so the returned view is the layout's root rather than parent, which
      // is what bind expects.
      View root = inflater.inflate(R.layout.fragment_sensor_add, parent, false);
      // A true attachToParent needs a non-null parent, because addView is called on it directly.
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    /**
     * Checks children in the order icon, label, value, toolbar. Only the first missing id is
     * reported.
     */
    public static FragmentSensorAddBinding bind(View view) {
        // id is reassigned before each lookup, so getResourceName reports the view that failed.
        // For example, if icon is found but label is not, the message names primary_text.
        int id = ViewIds.header_icon;
        ImageView icon = ViewBindings.findChildViewById(view, id);
        if (icon == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The shared ids primary_text and secondary_text supply label and value here. The same ids
        // fill other roles in other bindings.
        id = ViewIds.primary_text;
        TextView label = ViewBindings.findChildViewById(view, id);
        if (label == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = ViewIds.secondary_text;
        TextView value = ViewBindings.findChildViewById(view, id);
        if (value == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = ViewIds.toolbar;
        McToolbar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // Fails with ClassCastException if view is not a ConstraintLayout.
        return new FragmentSensorAddBinding(
                (ConstraintLayout) view,
                icon,
                label,
                value,
                toolbar);
    }

    /**
     * Returns the same object that was passed to bind, cast to ConstraintLayout.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
