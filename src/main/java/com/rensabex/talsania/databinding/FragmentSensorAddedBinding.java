/*
 * Binds the sensor-added layout, a ConstraintLayout holding five TextViews and one ImageView, to
 * public final fields. Each inflate overload creates the view tree and passes its root to bind.
 * bind looks up the six children by id in a fixed order and gives each lookup its own throw, so
 * the NullPointerException names the first id that has no view. The private constructor is called
 * only from bind and takes the views in field order, so each instance it builds holds six non-null
 * views.
 */
package com.rensabex.talsania.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.rensabex.talsania.R;

public final class FragmentSensorAddedBinding implements ViewBinding {
    /**
     * Unlike the public view fields, the root is reachable only through getRoot.
     */
    private final ConstraintLayout root;
    /**
     * Looked up by ViewIds.detail_summary_title, the first id checked; skipAddingSolnoTixBtn
     * likewise comes from detail_summary_subtitle.
     */
    public final TextView finishBtn;
    public final TextView skipAddingSolnoTixBtn;
    public final TextView addSolnoTixBtn;
    public final TextView lblDescription;
    public final ImageView icon;
    public final TextView footerText;

    private FragmentSensorAddedBinding(
            ConstraintLayout root,
            TextView finishBtn,
            TextView skipAddingSolnoTixBtn,
            TextView addSolnoTixBtn,
            TextView lblDescription,
            ImageView icon,
            TextView footerText
    ) {
        this.root = root;
        this.finishBtn = finishBtn;
        this.skipAddingSolnoTixBtn = skipAddingSolnoTixBtn;
        this.addSolnoTixBtn = addSolnoTixBtn;
        this.lblDescription = lblDescription;
        this.icon = icon;
        this.footerText = footerText;
    }

  @NonNull
    public static FragmentSensorAddedBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates without a parent, so the root is neither attached nor given layout params derived
      // from a parent.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSensorAddedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
      // With false, inflate returns the inflated root itself rather than the parent, which bind
      // needs as its starting view.
      View root = inflater.inflate(R.layout.fragment_sensor_added, parent, false);
      // A true attachToParent requires a non-null parent, and the root is attached before bind has
      // checked any child.
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    public static FragmentSensorAddedBinding bind(View view) {
        int id = ViewIds.detail_summary_title;
        // A view found under this id but of a class other than TextView throws ClassCastException
        // at this assignment rather than the missing-view exception.
        TextView finishBtn = ViewBindings.findChildViewById(view, id);
        if (finishBtn == null) {
            // getResourceName turns the numeric id into its full resource name, in the
            // package:type/entry form, so the message is readable.
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = ViewIds.detail_summary_subtitle;
        TextView skipAddingSolnoTixBtn = ViewBindings.findChildViewById(view, id);
        if (skipAddingSolnoTixBtn == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // addSolnoTixBtn and lblDescription come from the shared ids primary_text and secondary_text,
        // while the other four use ids specific to this layout. If a shared id appears more than
        // once beneath view, the first match found is bound.
        id = ViewIds.primary_text;
        TextView addSolnoTixBtn = ViewBindings.findChildViewById(view, id);
        if (addSolnoTixBtn == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = ViewIds.secondary_text;
        TextView lblDescription = ViewBindings.findChildViewById(view, id);
        if (lblDescription == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = ViewIds.detail_summary_icon;
        ImageView icon = ViewBindings.findChildViewById(view, id);
        if (icon == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // footerText is checked last, so when both icon and footer are absent the message names
        // detail_summary_icon.
        id = ViewIds.detail_summary_footer;
        TextView footerText = ViewBindings.findChildViewById(view, id);
        if (footerText == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The cast assumes the layout's root is a ConstraintLayout; a root of another class throws
        // ClassCastException here, after all six lookups have succeeded.
        return new FragmentSensorAddedBinding(
                (ConstraintLayout) view,
                finishBtn,
                skipAddingSolnoTixBtn,
                addSolnoTixBtn,
                lblDescription,
                icon,
                footerText);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
