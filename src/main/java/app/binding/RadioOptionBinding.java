/*
 * Binds a FrameLayout that wraps a single RadioButton found by ID. The inflate method builds the
 * layout without attaching it, adds it to the parent if asked, then calls bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.BaseResourceIds;
import app.resources.ViewIds;

public final class RadioOptionBinding implements ViewBinding {
    private final FrameLayout root;

    public final RadioButton radioButton;

    private RadioOptionBinding(FrameLayout root, RadioButton radioButton) {
        this.root = root;
        this.radioButton = radioButton;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static RadioOptionBinding bind(View view) {
        int id;
        id = ViewIds.radioButton;
        // The lookup searches the children of view. If it returns null, the error below reports
        // the resource name of the radioButton ID.
        RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(view, id);
        if (radioButton != null) {
            return new RadioOptionBinding((FrameLayout) view, radioButton);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static RadioOptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(BaseResourceIds.radioOption, parent, false);
        // Passing attachToParent as true requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
