/*
 * Binds a layout whose root is a LinearLayout containing two nested LinearLayouts and three
 * TextViews, each located by ID and stored in a public final field. inflate loads the layout
 * resource, optionally attaches it and passes it to bind, and bind also accepts a view inflated
 * elsewhere. lastChangedAtContainer holds the child with the header ID, madeByContainer the one
 * with the footer ID, and captionText the one with the secondary text ID, so the ID used in bind
 * is the guide to what each field holds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.BaseResourceIds;
import app.resources.ViewIds;

public final class LinearDetailBinding implements ViewBinding {
    private final LinearLayout root;
    public final LinearLayout lastChangedAtContainer;
    public final TextView titleText;
    public final TextView valueText;
    public final TextView captionText;
    public final LinearLayout madeByContainer;

    private LinearDetailBinding(
            LinearLayout root,
            LinearLayout lastChangedAtContainer,
            TextView titleText,
            TextView valueText,
            TextView captionText,
            LinearLayout madeByContainer
    ) {
        this.root = root;
        this.lastChangedAtContainer = lastChangedAtContainer;
        this.titleText = titleText;
        this.valueText = valueText;
        this.captionText = captionText;
        this.madeByContainer = madeByContainer;
    }

    /**
     * Five lookups run in this order: header, title, value, secondary text, footer. A missing
     * footer is therefore reported only after the four earlier IDs are all found. Its
     * NullPointerException message is the fixed prefix followed by the footer ID's resource name.
     */
    public static LinearDetailBinding bind(View view) {
        int id = ViewIds.linear_detail_header;
        LinearLayout lastChangedAtContainer = ViewBindings.findChildViewById(view, id);
        if (lastChangedAtContainer == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = ViewIds.linear_detail_title;
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = ViewIds.linear_detail_value;
        TextView valueText = ViewBindings.findChildViewById(view, id);
        if (valueText == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = ViewIds.secondary_text;
        TextView captionText = ViewBindings.findChildViewById(view, id);
        if (captionText == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = ViewIds.linear_detail_footer;
        LinearLayout madeByContainer = ViewBindings.findChildViewById(view, id);
        if (madeByContainer == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // Throws ClassCastException if the view passed in is not a LinearLayout.
        return new LinearDetailBinding(
                (LinearLayout) view,
                lastChangedAtContainer,
                titleText,
                valueText,
                captionText,
                madeByContainer);
    }

    /**
     * parent is passed only so the inflater can make layout params. With attachToParent true and
     * parent null, parent.addView throws NullPointerException.
     */
    public static LinearDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        View view = inflater.inflate(BaseResourceIds.linear_detail, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return LinearDetailBinding.bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
