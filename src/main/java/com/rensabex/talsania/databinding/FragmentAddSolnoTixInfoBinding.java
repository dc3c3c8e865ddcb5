/*
 * View binding for the add-daylight-area info layout, whose root is a ScrollView: inflate loads
 * the layout and passes its root to bind, which looks up six child views by id and keeps each in a
 * public field, with getRoot giving the root. bind either returns a binding whose fields are all
 * set or throws, so callers never see a partial one.
 */
package com.rensabex.talsania.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.rensabex.talsania.ui.views.McToolbar;

import app.resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.rensabex.talsania.R;

public final class FragmentAddSolnoTixInfoBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView btnSubmit;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final TextInputEditText inputSolnoTixName;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final McToolbar toolbar;

    /**
     * Private, so bind is the only way in; it passes the root and the six children it found, none
     * of them null.
     */
    private FragmentAddSolnoTixInfoBinding(@NonNull ScrollView rootView, @NonNull TextView btnSubmit,
                              @NonNull TextInputLayout inputLayout, @NonNull TextInputEditText inputSolnoTixName,
                              @NonNull TextView subtitle, @NonNull ImageView icon,
                              @NonNull McToolbar toolbar) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.inputLayout = inputLayout;
        this.inputSolnoTixName = inputSolnoTixName;
        this.subtitle = subtitle;
        this.icon = icon;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

  @NonNull
    public static FragmentAddSolnoTixInfoBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAddSolnoTixInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
      // Inflated without attaching, so the parent only supplies layout parameters; attaching is
      // done below when asked, and a null parent then fails at addView.
      View root = inflater.inflate(R.layout.fragment_add_daylight_area_info, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static FragmentAddSolnoTixInfoBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before its lookup, so when a view is missing and the block
        // breaks out, id still names that view: if the input layout's lookup returns null, the
        // message below reports its resource name.
        missingId: {
            id = ViewIds.viewSlotUpF0;
            TextView btnSubmit = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = ViewIds.viewSlotW1;
            TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = ViewIds.viewSlotUpW2;
            TextInputEditText inputSolnoTixName = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (inputSolnoTixName == null) {
                break missingId;
            }

            id = ViewIds.viewSlotUpX4;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = ViewIds.viewSlotT5;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = ViewIds.viewSlotV7;
            McToolbar toolbar = (McToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all six views were found; a root that is not a ScrollView fails
            // this cast.
            return new FragmentAddSolnoTixInfoBinding((ScrollView) rootView, btnSubmit, inputLayout, inputSolnoTixName,
                    subtitle, icon, toolbar);
        }
        // The numeric id becomes its resource name so the error shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
