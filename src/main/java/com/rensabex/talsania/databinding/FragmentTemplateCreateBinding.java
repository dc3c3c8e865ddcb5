/*
 * Binds the template-creation form: a ScrollView root with a title, two text inputs, their two
 * TextInputLayouts and a toolbar. bind looks up the six children in a fixed order inside a labeled
 * block and builds the binding only when all are found; the name field comes from passwordInput
 * and the description from emailInput. A missing view breaks out with its id, which becomes part
 * of a NullPointerException message. The inflate overloads create the view tree and delegate to
 * bind.
 */
package com.rensabex.talsania.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.rensabex.talsania.ui.views.McToolbar;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.rensabex.talsania.R;

public final class FragmentTemplateCreateBinding implements ViewBinding {

    private final ScrollView root;
    /**
     * Looked up by ViewIds.passwordInput, after both layouts have been found.
     */
    public final TextInputEditText inputTemplateName;
    /**
     * Looked up by ViewIds.emailLayout, the second id checked.
     */
    public final TextInputLayout emailLayout;
    public final TextInputEditText inputTemplateDescription;
    public final TextInputLayout passwordLayout;
    public final TextView titleText;
    public final McToolbar toolbar;

    /**
     * The parameters interleave inputs and layouts, in an order that differs from both the field
     * list and the lookup order in bind, where titleText comes first.
     */
    private FragmentTemplateCreateBinding(
            ScrollView root,
            TextInputEditText inputTemplateName,
            TextInputLayout emailLayout,
            TextInputEditText inputTemplateDescription,
            TextInputLayout passwordLayout,
            TextView titleText,
            McToolbar toolbar) {
        this.root = root;
        this.inputTemplateName = inputTemplateName;
        this.emailLayout = emailLayout;
        this.inputTemplateDescription = inputTemplateDescription;
        this.passwordLayout = passwordLayout;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

  @NonNull
    public static FragmentTemplateCreateBinding inflate(@NonNull LayoutInflater inflater) {
      // A null parent and false give a detached root with no parent-derived layout params.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTemplateCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
      // False keeps the inflated ScrollView as the return value; when attaching is asked for, it
      // is done by hand and needs a non-null parent.
      View root = inflater.inflate(R.layout.fragment_template_create, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    public static FragmentTemplateCreateBinding bind(View rootView) {
        int id;
        missingId: {
            // titleText is looked up first, so when several views are absent the message names
            // formTitleText before any other.
            id = ViewIds.formTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.emailLayout;
            TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }

            // Both layouts are checked before either input, so a form missing both emailInput and
            // passwordLayout reports passwordLayout.
            id = ViewIds.passwordLayout;
            TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
            if (passwordLayout == null) {
                break missingId;
            }

            // The name is typed in the field whose layout shows its error (passwordLayout, as
            // CreateTemplateFragment reads it), the description in emailLayout's.
            id = ViewIds.passwordInput;
            TextInputEditText inputTemplateName = ViewBindings.findChildViewById(rootView, id);
            if (inputTemplateName == null) {
                break missingId;
            }

            id = ViewIds.emailInput;
            TextInputEditText inputTemplateDescription = ViewBindings.findChildViewById(rootView, id);
            if (inputTemplateDescription == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            McToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // inputTemplateName and inputTemplateDescription share a type, as do the two layouts. These arguments
            // are matched by position, so swapping a pair compiles but binds the wrong field.
            return new FragmentTemplateCreateBinding(
                    (ScrollView) rootView,
                    inputTemplateName,
                    emailLayout,
                    inputTemplateDescription,
                    passwordLayout,
                    titleText,
                    toolbar);
        }
        // Reached only through a break, with id holding the first absent view; getResourceName
        // resolves it to the resource's full name for the message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public ScrollView getRoot() {
        // Returns the ScrollView that bind was given, cast once when the binding was built.
        return root;
    }
}
