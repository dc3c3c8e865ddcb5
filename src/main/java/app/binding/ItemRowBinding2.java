/*
 * Binds a ConstraintLayout row to three TextViews and one ImageView found by ID. Only bind is
 * offered, so the caller supplies a view that is already inflated.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class ItemRowBinding2 implements ViewBinding {
    private final ConstraintLayout root;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView detailText;

    public final ImageView icon;

    private ItemRowBinding2(ConstraintLayout root, TextView titleText, TextView subtitleText, TextView detailText,
            ImageView icon) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.icon = icon;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ItemRowBinding2 bind(View view) {
        // Lookups run in a fixed order (title, subtitle, detail, icon) and stop at the first miss,
        // which leaves id on that view's ID for the error message.
        int id;
        id = ViewIds.rowTitle;
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = ViewIds.rowSubtitle;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
            if (subtitleText != null) {
                id = ViewIds.rowDetail;
                TextView detailText = (TextView) ViewBindings.findChildViewById(view, id);
                if (detailText != null) {
                    id = ViewIds.rowIcon;
                    ImageView icon = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (icon != null) {
                        // A root that is not a ConstraintLayout throws a ClassCastException here,
                        // after all four children were found.
                        return new ItemRowBinding2((ConstraintLayout) view, titleText, subtitleText, detailText, icon);
                    }
                }
            }
        }
        // For example, with title and subtitle present but no detail view, id is rowDetail, the
        // icon is never searched, and the exception names the rowDetail resource.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
