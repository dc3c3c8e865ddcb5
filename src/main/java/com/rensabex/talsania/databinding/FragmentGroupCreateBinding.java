/*
 * Exposes the group create layout as final non-null fields. The ScrollView root holds two
 * TextViews, a TextInputLayout, a TextInputEditText and an McToolbar. Both inflate methods inflate
 * the layout and call bind. bind finds each child by ID in order and builds the instance, or
 * throws a NullPointerException naming the first ID it could not find.
 */
package com.rensabex.talsania.databinding;

import android.view.View;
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

public final class FragmentGroupCreateBinding implements ViewBinding {
    @NonNull private final ScrollView rootView;

    @NonNull public final TextView labelText;

    @NonNull public final TextInputLayout inputLayout;

    @NonNull public final TextInputEditText inputGroupName;

    @NonNull public final TextView lblTitle;

    @NonNull public final McToolbar toolbar;

    private FragmentGroupCreateBinding(@NonNull ScrollView rootView, @NonNull TextView labelText,
            @NonNull TextInputLayout inputLayout, @NonNull TextInputEditText inputGroupName,
            @NonNull TextView lblTitle, @NonNull McToolbar toolbar) {
        this.rootView = rootView;
        this.labelText = labelText;
        this.inputLayout = inputLayout;
        this.inputGroupName = inputGroupName;
        this.lblTitle = lblTitle;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

  @NonNull
    public static FragmentGroupCreateBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGroupCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
      // The inflated layout is R.layout.layout_group_create. parent only supplies layout
      // parameters here, and it must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.layout_group_create, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static FragmentGroupCreateBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.labelText;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = ViewIds.inputLayout;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = ViewIds.inputField;
            // The declared TextInputEditText type is enforced by an implicit cast at assignment. A
            // plain EditText under ViewIds.inputField would throw ClassCastException rather than
            // be reported as a missing view.
            TextInputEditText inputGroupName = ViewBindings.findChildViewById(rootView, id);
            if (inputGroupName == null) {
                break missingId;
            }

            id = ViewIds.valueText;
            TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
            if (lblTitle == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            McToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The ScrollView cast runs only after all five lookups succeed. labelText and lblTitle
            // share the TextView type, so their positions in this call must match the constructor.
            return new FragmentGroupCreateBinding((ScrollView) rootView, labelText, inputLayout, inputGroupName, lblTitle, toolbar);
        }
        // getResourceName yields the readable name for the message. It throws
        // Resources.NotFoundException itself if the ID has no resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
