/*
 * Inflates the fragment_zone_lights_selection layout, or takes a given tree, and binds five views
 * plus a nested ImageTextItemBinding for the include. bind uses nested null checks rather than a
 * labeled block, so each successful lookup opens the next. id is overwritten just before each
 * lookup, so falling out of the nesting leaves it at the first id that failed. The nested binding
 * is built only after all five direct views are found, and the root is cast to LinearLayout last.
 */
package com.rensabex.talsania.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rensabex.talsania.ui.views.McToolbar;

import app.resources.ViewIds;
import app.binding.ImageTextItemBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.rensabex.talsania.R;

/**
 * Like ToolbarFrameBinding with one more text view. All five direct children and the nested
 * include are required.
 */
public final class FragmentZoneLightsSelectionBinding implements ViewBinding {
    /**
     * Same object as the view passed to bind. getRoot returns it as a LinearLayout.
     */
    private final LinearLayout root;

    public final TextView btnSubmit;

    public final FrameLayout container;

    public final TextView subtitle;

    public final TextView lblSelectionInfo;

    public final McToolbar toolbar;

    /**
     * Wraps the view found under ViewIds.include. Its own children belong to ImageTextItemBinding,
     * not to this class.
     */
    public final ImageTextItemBinding include;

    private FragmentZoneLightsSelectionBinding(LinearLayout root, TextView btnSubmit, FrameLayout container, TextView subtitle,
            TextView lblSelectionInfo, McToolbar toolbar, ImageTextItemBinding include) {
        this.root = root;
        this.btnSubmit = btnSubmit;
        this.container = container;
        this.subtitle = subtitle;
        this.lblSelectionInfo = lblSelectionInfo;
        this.toolbar = toolbar;
        this.include = include;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

  @NonNull
    public static FragmentZoneLightsSelectionBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentZoneLightsSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
      // The false flag keeps root as the inflated layout. When parent is given, it only supplies
      // layout params until addView attaches root below.
      View root = inflater.inflate(R.layout.fragment_zone_lights_selection, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    /**
     * Each lookup searches below view with ViewBindings.findChildViewById, so view itself never
     * matches any of these ids.
     */
    public static FragmentZoneLightsSelectionBinding bind(View view) {
        // The first assignment comes before any branch, so id is definitely set on every path that
        // reaches the throw.
        int id;
        id = ViewIds.title;
        TextView btnSubmit = (TextView) ViewBindings.findChildViewById(view, id);
        if (btnSubmit != null) {
            id = ViewIds.frame;
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (container != null) {
                // Worked case: title and frame are found but nothing exists under infoText. The
                // check on subtitle fails, control drops out of every enclosing block, and the
                // exception is built from ViewIds.infoText.
                id = ViewIds.infoText;
                // The subtitle field comes from infoText and the lblSelectionInfo field from the subtitle
                // ID, so these field names do not match the IDs searched.
                TextView subtitle = (TextView) ViewBindings.findChildViewById(view, id);
                if (subtitle != null) {
                    id = ViewIds.subtitle;
                    TextView lblSelectionInfo = (TextView) ViewBindings.findChildViewById(view, id);
                    if (lblSelectionInfo != null) {
                        id = ViewIds.toolbar;
                        McToolbar toolbar = (McToolbar) ViewBindings.findChildViewById(view, id);
                        if (toolbar != null) {
                            id = ViewIds.include;
                            // Only its presence is checked here. Its own children are bound by
                            // ImageTextItemBinding.bind, and any exception from that passes
                            // through unchanged.
                            View include = ViewBindings.findChildViewById(view, id);
                            if (include != null) {
                                // Runs only after the include view is confirmed present. That view
                                // becomes the root passed to the nested bind.
                                ImageTextItemBinding binding_include = ImageTextItemBinding.bind(include);
                                // The LinearLayout cast comes after the nested bind, so a
                                // mismatched root type shows up only once every child and the
                                // include have bound.
                                return new FragmentZoneLightsSelectionBinding((LinearLayout) view, btnSubmit, container, subtitle, lblSelectionInfo, toolbar, binding_include);
                            }
                        }
                    }
                }
            }
        }
        // Names the first missing ID among btnSubmit, container, infoText, subtitle, toolbar and include,
        // in that order.
        String missingId = view.getResources().getResourceName(id);
        // Uses the same NullPointerException type and message prefix as the other bindings in this
        // package, so callers can handle a missing view the same way for each.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
