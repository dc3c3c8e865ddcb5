/*
 * Turns the fragment_signup_email_input layout into a binding with a title, a TextInputLayout, a
 * TextInputEditText, a subtitle and a McToolbar under a ScrollView root. The inflate overloads
 * create the tree and hand the root to bind. bind uses nested null checks instead of a labeled
 * block, and falling out at any level reaches the single throw at the end. A returned binding
 * therefore has every field non-null.
 */
package com.rensabex.talsania.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.rensabex.talsania.ui.views.McToolbar;

import app.resources.ViewIds;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.rensabex.talsania.R;

/**
 * Five required children under a ScrollView root. The input widgets come from inputLayout and
 * inputEditText, unlike FormScrollBinding3.
 */
public final class FragmentSignupEmailInputBinding implements ViewBinding {
    private final ScrollView root;

    public final TextView title;

    public final TextInputLayout inputLayout;

    /**
     * Bound from ViewIds.inputEditText through its own lookup on the root, not taken from
     * inputLayout.
     */
    public final TextInputEditText inputEmail;

    public final TextView subtitle;

    public final McToolbar toolbar;

    /**
     * Called only from the innermost branch of bind, where all five views are already non-null.
     */
    private FragmentSignupEmailInputBinding(ScrollView root, TextView title, TextInputLayout inputLayout,
            TextInputEditText inputEmail, TextView subtitle, McToolbar toolbar) {
        this.root = root;
        this.title = title;
        this.inputLayout = inputLayout;
        this.inputEmail = inputEmail;
        this.subtitle = subtitle;
        this.toolbar = toolbar;
    }

    /**
     * Returns the same object bind received, cast to ScrollView.
     */
    @Override
    public ScrollView getRoot() {
        return root;
    }

  @NonNull
    public static FragmentSignupEmailInputBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent the root is neither attached nor given parent-based layout params.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSignupEmailInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
      // The root is inflated with parent for layout params but not attached yet, and attaching
      // waits for the attachToParent check.
      View root = inflater.inflate(R.layout.fragment_signup_email_input, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    /**
     * Lookups stop at the first null, and the exception names that ID. The ScrollView cast runs
     * only after all five are found.
     */
    public static FragmentSignupEmailInputBinding bind(View view) {
        int id;
        // Nesting order is title, inputLayout, inputEditText, subtitle, toolbar. With both
        // subtitle and toolbar absent, for example, the message names subtitle.
        id = ViewIds.title;
        TextView title = (TextView) ViewBindings.findChildViewById(view, id);
        if (title != null) {
            id = ViewIds.inputLayout;
            TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
            if (inputLayout != null) {
                // The edit text is searched for from the root, not from inside inputLayout, so
                // binding does not depend on where the layout places it.
                id = ViewIds.inputEditText;
                TextInputEditText inputEmail = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                if (inputEmail != null) {
                    id = ViewIds.subtitle;
                    TextView subtitle = (TextView) ViewBindings.findChildViewById(view, id);
                    if (subtitle != null) {
                        id = ViewIds.toolbar;
                        McToolbar toolbar = (McToolbar) ViewBindings.findChildViewById(view, id);
                        if (toolbar != null) {
                            // The ScrollView cast comes after all five lookups, so a root of
                            // another type fails with ClassCastException only when every child
                            // exists.
                            return new FragmentSignupEmailInputBinding((ScrollView) view, title, inputLayout, inputEmail, subtitle,
                                    toolbar);
                        }
                    }
                }
            }
        }
        // id is the last ID tried, which is the one that was missing.
        String missingId = view.getResources().getResourceName(id);
        // Any Resources.NotFoundException from getResourceName above would surface before this
        // NullPointerException is built.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
