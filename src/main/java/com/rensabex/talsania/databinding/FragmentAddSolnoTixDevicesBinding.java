/*
 * Binds the views of one inflated layout to typed fields. Both inflate methods build the view tree
 * and pass it to bind. bind looks up five required children by ID, builds a nested
 * ImageTextItemBinding from the included view, and wraps them all with the LinearLayout root. If
 * any lookup returns null, bind throws, so a caller gets either a complete binding or an
 * exception.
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

public final class FragmentAddSolnoTixDevicesBinding implements ViewBinding {
    /**
     * The same view object that was passed to bind, cast to LinearLayout and returned by getRoot.
     */
    private final LinearLayout root;

    public final TextView btnSubmit;

    public final FrameLayout container;

    public final TextView subtitle;

    public final McToolbar toolbar;

    /**
     * Nested binding for the included layout, built from the view with the include ID.
     */
    public final ImageTextItemBinding include;

    private FragmentAddSolnoTixDevicesBinding(LinearLayout root, TextView btnSubmit, FrameLayout container, TextView subtitle,
            McToolbar toolbar, ImageTextItemBinding include) {
        this.root = root;
        this.btnSubmit = btnSubmit;
        this.container = container;
        this.subtitle = subtitle;
        this.toolbar = toolbar;
        this.include = include;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

  @NonNull
    public static FragmentAddSolnoTixDevicesBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the inflated root gets no layout params from a container and is not
      // attached to one.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAddSolnoTixDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
      // The layout is always inflated detached and only added to the parent afterwards, so bind
      // still receives the layout's own root and not the parent.
      View root = inflater.inflate(R.layout.fragment_add_daylight_area_devices, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    /**
     * Checks btnSubmit, container, subtitle, toolbar, then include, and stops at the first one missing.
     */
    public static FragmentAddSolnoTixDevicesBinding bind(View view) {
        // Set before each lookup, so on failure it holds the ID of the view that was missing.
        int id;
        id = ViewIds.title;
        TextView btnSubmit = (TextView) ViewBindings.findChildViewById(view, id);
        if (btnSubmit != null) {
            id = ViewIds.frame;
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (container != null) {
                id = ViewIds.subtitle;
                TextView subtitle = (TextView) ViewBindings.findChildViewById(view, id);
                if (subtitle != null) {
                    id = ViewIds.toolbar;
                    McToolbar toolbar = (McToolbar) ViewBindings.findChildViewById(view, id);
                    if (toolbar != null) {
                        id = ViewIds.include;
                        // Looked up as a plain View because its contents are bound separately.
                        // Only its presence is checked here.
                        View include = ViewBindings.findChildViewById(view, id);
                        if (include != null) {
                            // Any exception from the nested bind passes through unchanged, without
                            // this class's missing-ID message.
                            ImageTextItemBinding binding_include = ImageTextItemBinding.bind(include);
                            // A root that is not a LinearLayout fails here with
                            // ClassCastException, which can only happen after every child was
                            // found.
                            return new FragmentAddSolnoTixDevicesBinding((LinearLayout) view, btnSubmit, container, subtitle, toolbar,
                                    binding_include);
                        }
                    }
                }
            }
        }
        // The message uses the full resource name of the last ID tried. For example, a failed
        // toolbar lookup reports the toolbar ID's name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
