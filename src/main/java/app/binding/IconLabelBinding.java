/*
 * Binds a LinearLayout holding an ImageView and a TextView, finding both children by ID and
 * failing if either is absent. The inflate method builds the layout and hands its root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.BaseResourceIds;
import app.resources.ViewIds;

public final class IconLabelBinding implements ViewBinding {
    private final LinearLayout root;

    public final ImageView icon;

    public final TextView label;

    private IconLabelBinding(LinearLayout root, ImageView icon, TextView label) {
        this.root = root;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static IconLabelBinding bind(View view) {
        // id always holds the ID of the latest lookup, so the error below names the first child
        // that was missing. For example, with the icon found but no subtitle view, the message
        // names the subtitle ID.
        int id;
        id = ViewIds.labelIcon;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(view, id);
        if (icon != null) {
            id = ViewIds.subtitle;
            // The label field is filled from the subtitle ID.
            TextView label = (TextView) ViewBindings.findChildViewById(view, id);
            if (label != null) {
                return new IconLabelBinding((LinearLayout) view, icon, label);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static IconLabelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(BaseResourceIds.iconLabel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
