package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rensabex.talsania.ui.views.McToolbar;

import app.resources.ViewIds;

/**
 * Binds a header with a LinearLayout root. The title, subtitle, content layout and toolbar are all
 * required.
 */
public final class LinearHeaderBinding implements ViewBinding {
    private final LinearLayout root;
    public final TextView titleText;
    public final TextView subtitleText;
    public final LinearLayout contentLayout;
    public final McToolbar toolbar;

    private LinearHeaderBinding(
            LinearLayout root,
            TextView titleText,
            TextView subtitleText,
            LinearLayout contentLayout,
            McToolbar toolbar
    ) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
    }

    /**
     * Checks the four ids in field order and reports only the first missing one, by resource name.
     * There is no inflate, so callers pass a view that is already inflated.
     */
    public static LinearHeaderBinding bind(View view) {
        int id = ViewIds.linear_header_title;
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = ViewIds.linear_header_subtitle;
        TextView subtitleText = ViewBindings.findChildViewById(view, id);
        if (subtitleText == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = ViewIds.linear_header_content;
        LinearLayout contentLayout = ViewBindings.findChildViewById(view, id);
        if (contentLayout == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // toolbar is a shared id. Within this tree, the first match found is the one bound.
        id = ViewIds.toolbar;
        McToolbar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The root here must be a LinearLayout, not the ConstraintLayout used by the other header
        // binding.
        return new LinearHeaderBinding(
                (LinearLayout) view,
                titleText,
                subtitleText,
                contentLayout,
                toolbar);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
