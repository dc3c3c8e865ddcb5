package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import com.rensabex.talsania.ui.views.McToolbar;

/**
 * Binding for a layout with a LinearLayout root. It holds a toolbar, a title, a subtitle and a
 * content frame, plus two included sub-layouts (header and footer), each wrapped in its own
 * binding.
 */
public final class ToolbarFormBinding implements ViewBinding {
    public final AnimationGuidelineBinding footer;
    public final FrameLayout content;
    public final AnimatedLayoutBinding header;
    public final TextView subtitle;
    private final LinearLayout root;
    public final McToolbar toolbar;
    public final TextView title;

    private ToolbarFormBinding(LinearLayout root, TextView textView, FrameLayout frameLayout, AnimatedLayoutBinding animatedLayoutBinding, TextView textView2, McToolbar mcToolbar, AnimationGuidelineBinding animationGuidelineBinding) {
        this.root = root;
        this.title = textView;
        this.content = frameLayout;
        this.header = animatedLayoutBinding;
        this.subtitle = textView2;
        this.toolbar = mcToolbar;
        this.footer = animationGuidelineBinding;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    /**
     * Every listed child is required. The first one not found ends the lookup and is reported by
     * resource name.
     */
    public static ToolbarFormBinding bind(View view) {
        // id is reassigned before each lookup, so on failure the exception at the end names
        // exactly the view that was missing.
        int id = ViewIds.title;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = ViewIds.content;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (frameLayout != null) {
                id = ViewIds.header;
                View headerView = ViewBindings.findChildViewById(view, id);
                if (headerView != null) {
                    // The header's nested binding is built as soon as its view is found, so any
                    // failure inside it is thrown before later views are checked.
                    AnimatedLayoutBinding bind = AnimatedLayoutBinding.bind(headerView);
                    id = ViewIds.subtitle;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = ViewIds.toolbar;
                        McToolbar mcToolbar = (McToolbar) ViewBindings.findChildViewById(view, id);
                        if (mcToolbar != null) {
                            id = ViewIds.footer;
                            View footerView = ViewBindings.findChildViewById(view, id);
                            if (footerView != null) {
                                AnimationGuidelineBinding footerBinding = AnimationGuidelineBinding.bind(footerView);
                                // This cast throws ClassCastException if the root is not a
                                // LinearLayout.
                                return new ToolbarFormBinding((LinearLayout) view, textView, frameLayout, bind, textView2, mcToolbar, footerBinding);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
