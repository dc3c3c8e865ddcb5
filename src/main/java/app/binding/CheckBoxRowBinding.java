/*
 * Binds a checkbox row whose ConstraintLayout root holds two AppCompatCheckBox views, an icon and
 * a label, each found by ID and kept in a public final field. Callers can load the row resource
 * through inflate, which then delegates to bind, or pass an existing view straight to bind. Either
 * way the lookup runs once and the fields do not change afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.BaseResourceIds;
import app.resources.ViewIds;

public final class CheckBoxRowBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final AppCompatCheckBox cloudSyncOption1;
    public final AppCompatCheckBox cloudSyncOption2;
    public final ImageView icon;
    public final TextView label;

    private CheckBoxRowBinding(
            ConstraintLayout root,
            AppCompatCheckBox cloudSyncOption1,
            AppCompatCheckBox cloudSyncOption2,
            ImageView icon,
            TextView label
    ) {
        this.root = root;
        this.cloudSyncOption1 = cloudSyncOption1;
        this.cloudSyncOption2 = cloudSyncOption2;
        this.icon = icon;
        this.label = label;
    }

    /**
     * Looks up the first checkbox, the second checkbox, the icon and the label in that order. The
     * first ID for which findChildViewById returns null causes a NullPointerException whose
     * message ends with that ID's resource name, and later IDs are not checked.
     */
    public static CheckBoxRowBinding bind(View view) {
        int id = ViewIds.first_check_box;
        AppCompatCheckBox cloudSyncOption1 = ViewBindings.findChildViewById(view, id);
        if (cloudSyncOption1 == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = ViewIds.second_check_box;
        AppCompatCheckBox cloudSyncOption2 = ViewBindings.findChildViewById(view, id);
        if (cloudSyncOption2 == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = ViewIds.check_box_row_icon;
        ImageView icon = ViewBindings.findChildViewById(view, id);
        if (icon == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = ViewIds.check_box_row_label;
        TextView label = ViewBindings.findChildViewById(view, id);
        if (label == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        return new CheckBoxRowBinding(
                (ConstraintLayout) view,
                cloudSyncOption1,
                cloudSyncOption2,
                icon,
                label);
    }

    /**
     * The inflater is always called with attachToRoot false, so it returns the inflated row rather
     * than parent while still using parent to build the row's layout params. Attaching is then
     * done by addView, so parent must be non-null when attachToParent is true.
     */
    public static CheckBoxRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent) {
        View view = inflater.inflate(BaseResourceIds.check_box_row, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return CheckBoxRowBinding.bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
