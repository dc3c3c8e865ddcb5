package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rensabex.talsania.ui.views.McToolbar;

import app.resources.ViewIds;

/**
 * Like ToolbarFrameBinding with one more text view. All five direct children and the nested
 * include are required.
 */
public final class ToolbarIncludeBinding implements ViewBinding {
    private final LinearLayout root;

    public final TextView title;

    public final FrameLayout frame;

    public final TextView subtitle;

    public final TextView caption;

    public final McToolbar toolbar;

    public final ImageTextItemBinding include;

    private ToolbarIncludeBinding(LinearLayout root, TextView title, FrameLayout frame, TextView subtitle,
            TextView caption, McToolbar toolbar, ImageTextItemBinding include) {
        this.root = root;
        this.title = title;
        this.frame = frame;
        this.subtitle = subtitle;
        this.caption = caption;
        this.toolbar = toolbar;
        this.include = include;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ToolbarIncludeBinding bind(View view) {
        int id;
        id = ViewIds.title;
        TextView title = (TextView) ViewBindings.findChildViewById(view, id);
        if (title != null) {
            id = ViewIds.frame;
            FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (frame != null) {
                id = ViewIds.infoText;
                // The subtitle field comes from infoText and the caption field from the subtitle
                // ID, so these field names do not match the IDs searched.
                TextView subtitle = (TextView) ViewBindings.findChildViewById(view, id);
                if (subtitle != null) {
                    id = ViewIds.subtitle;
                    TextView caption = (TextView) ViewBindings.findChildViewById(view, id);
                    if (caption != null) {
                        id = ViewIds.toolbar;
                        McToolbar toolbar = (McToolbar) ViewBindings.findChildViewById(view, id);
                        if (toolbar != null) {
                            id = ViewIds.include;
                            // Only its presence is checked here. Its own children are bound by
                            // ImageTextItemBinding.bind, and any exception from that passes
                            // through unchanged.
                            View include = ViewBindings.findChildViewById(view, id);
                            if (include != null) {
                                ImageTextItemBinding binding_include = ImageTextItemBinding.bind(include);
                                return new ToolbarIncludeBinding((LinearLayout) view, title, frame, subtitle, caption, toolbar, binding_include);
                            }
                        }
                    }
                }
            }
        }
        // Names the first missing ID among title, frame, infoText, subtitle, toolbar and include,
        // in that order.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
