package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

/**
 * Binds a summary layout with a ConstraintLayout root and six required children. There is no
 * inflate, so it is always given a view inflated elsewhere.
 */
public final class DetailSummaryBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;
    public final TextView captionText;
    public final ImageView icon;
    public final TextView footerText;

    private DetailSummaryBinding(
            ConstraintLayout root,
            TextView titleText,
            TextView subtitleText,
            TextView valueText,
            TextView captionText,
            ImageView icon,
            TextView footerText
    ) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.captionText = captionText;
        this.icon = icon;
        this.footerText = footerText;
    }

    /**
     * Looks children up in field order. The first absent one throws a NullPointerException naming
     * its resource, and later ones are not checked.
     */
    public static DetailSummaryBinding bind(View view) {
        int id = ViewIds.detail_summary_title;
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = ViewIds.detail_summary_subtitle;
        TextView subtitleText = ViewBindings.findChildViewById(view, id);
        if (subtitleText == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // valueText and captionText come from the shared ids primary_text and secondary_text,
        // while the other four use ids specific to this layout. If a shared id appears more than
        // once beneath view, the first match found is bound.
        id = ViewIds.primary_text;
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

        id = ViewIds.detail_summary_icon;
        ImageView icon = ViewBindings.findChildViewById(view, id);
        if (icon == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = ViewIds.detail_summary_footer;
        TextView footerText = ViewBindings.findChildViewById(view, id);
        if (footerText == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The root is cast last, so a non-ConstraintLayout view throws ClassCastException only
        // after all children were found.
        return new DetailSummaryBinding(
                (ConstraintLayout) view,
                titleText,
                subtitleText,
                valueText,
                captionText,
                icon,
                footerText);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
