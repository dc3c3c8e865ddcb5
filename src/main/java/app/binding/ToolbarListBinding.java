package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import com.rensabex.talsania.ui.views.McToolbar;

/**
 * Binding for a list screen: a LinearLayout root with toolbar, title, subtitle, a RecyclerView and
 * an included footer bound through ImageTextItemBinding.
 */
public final class ToolbarListBinding implements ViewBinding {
    public final ImageTextItemBinding footer;
    public final RecyclerView recyclerView;
    public final TextView subtitle;
    private final LinearLayout root;
    public final McToolbar toolbar;
    public final TextView title;

    private ToolbarListBinding(LinearLayout root, TextView textView, TextView textView2, RecyclerView recyclerView, McToolbar mcToolbar, ImageTextItemBinding imageTextItemBinding) {
        this.root = root;
        this.title = textView;
        this.subtitle = textView2;
        this.recyclerView = recyclerView;
        this.toolbar = mcToolbar;
        this.footer = imageTextItemBinding;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    /**
     * Views are looked up in a fixed order. id always holds the one being searched, so the
     * NullPointerException names the first missing view. The root must be a LinearLayout or the
     * final cast throws.
     */
    public static ToolbarListBinding bind(View view) {
        int id = ViewIds.title;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = ViewIds.subtitle;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = ViewIds.recycler_view;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    id = ViewIds.toolbar;
                    McToolbar mcToolbar = (McToolbar) ViewBindings.findChildViewById(view, id);
                    if (mcToolbar != null) {
                        id = ViewIds.footer;
                        View footerView = ViewBindings.findChildViewById(view, id);
                        if (footerView != null) {
                            // The footer's nested bind runs last, after every direct child here
                            // was found.
                            ImageTextItemBinding footerBinding = ImageTextItemBinding.bind(footerView);
                            return new ToolbarListBinding((LinearLayout) view, textView, textView2, recyclerView, mcToolbar, footerBinding);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
