package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rensabex.talsania.ui.views.McToolbar;

import app.resources.ViewIds;

public final class ToolbarFrameBinding implements ViewBinding {
    private final LinearLayout root;

    public final TextView title;

    public final FrameLayout frame;

    public final TextView subtitle;

    public final McToolbar toolbar;

    /**
     * Nested binding for the included layout, built from the view with the include ID.
     */
    public final ImageTextItemBinding include;

    private ToolbarFrameBinding(LinearLayout root, TextView title, FrameLayout frame, TextView subtitle,
            McToolbar toolbar, ImageTextItemBinding include) {
        this.root = root;
        this.title = title;
        this.frame = frame;
        this.subtitle = subtitle;
        this.toolbar = toolbar;
        this.include = include;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Checks title, frame, subtitle, toolbar, then include, and stops at the first one missing.
     */
    public static ToolbarFrameBinding bind(View view) {
        int id;
        id = ViewIds.title;
        TextView title = (TextView) ViewBindings.findChildViewById(view, id);
        if (title != null) {
            id = ViewIds.frame;
            FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (frame != null) {
                id = ViewIds.subtitle;
                TextView subtitle = (TextView) ViewBindings.findChildViewById(view, id);
                if (subtitle != null) {
                    id = ViewIds.toolbar;
                    McToolbar toolbar = (McToolbar) ViewBindings.findChildViewById(view, id);
                    if (toolbar != null) {
                        id = ViewIds.include;
                        // Looked up as a plain View because its contents are bound separately.
                        // Only its presence is checked here.
                        View include = ViewBindings.findChildViewById(view, id);
                        if (include != null) {
                            // Any exception from the nested bind passes through unchanged, without
                            // this class's missing-ID message.
                            ImageTextItemBinding binding_include = ImageTextItemBinding.bind(include);
                            return new ToolbarFrameBinding((LinearLayout) view, title, frame, subtitle, toolbar,
                                    binding_include);
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
