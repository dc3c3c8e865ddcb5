/*
 * Binds a layout made of a FrameLayout root and a single TextView found by the simple frame text
 * ID. inflate loads the layout resource, attaches it on request and defers to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.BaseResourceIds;
import app.resources.ViewIds;

public final class SimpleFrameBinding implements ViewBinding {
    private final FrameLayout root;
    public final TextView text;

    private SimpleFrameBinding(
            FrameLayout root,
            TextView text
    ) {
        this.root = root;
        this.text = text;
    }

    /**
     * Only one child is required, so there are two failure paths. A NullPointerException naming
     * that ID's resource is thrown when the TextView is absent, and a ClassCastException when the
     * root is not a FrameLayout.
     */
    public static SimpleFrameBinding bind(View view) {
        int id = ViewIds.simple_frame_text;
        TextView text = ViewBindings.findChildViewById(view, id);
        if (text == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        return new SimpleFrameBinding((FrameLayout) view, text);
    }

    public static SimpleFrameBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent) {
        // attachToRoot is false so that the inflated FrameLayout, not parent, reaches bind.
        View view = inflater.inflate(BaseResourceIds.simple_frame, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return SimpleFrameBinding.bind(view);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
