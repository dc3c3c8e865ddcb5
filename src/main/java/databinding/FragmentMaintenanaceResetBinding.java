/*
 * Builds the binding from the fragment_cyve_za layout. inflate creates the views and hands the
 * root to bind, which looks up six children in a fixed order and wraps the header and footer views
 * by calling the bind methods of their own binding classes. A missing child ends the nested checks
 * and falls through to a single NullPointerException naming the last id tried. The finished object
 * only holds references, and getRoot returns the LinearLayout root.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import com.rensabex.talsania.ui.views.McToolbar;
import app.binding.AnimationGuidelineBinding;
import app.binding.AnimatedLayoutBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.rensabex.talsania.R;

/**
 * Binding for a layout with a LinearLayout root. It holds a toolbar, a btnSubmit, a subtitle and a
 * container frame, plus two included sub-layouts (header and footer), each wrapped in its own
 * binding.
 */
public final class FragmentMaintenanaceResetBinding implements ViewBinding {
    public final AnimationGuidelineBinding footer;
    public final FrameLayout container;
    public final AnimatedLayoutBinding header;
    public final TextView subtitle;
    private final LinearLayout root;
    public final McToolbar toolbar;
    public final TextView btnSubmit;

    /**
     * Parameters are positional: textView becomes btnSubmit and textView2 becomes subtitle, so
     * swapping the two TextView arguments would compile and bind the wrong views.
     */
    private FragmentMaintenanaceResetBinding(LinearLayout root, TextView textView, FrameLayout frameLayout, AnimatedLayoutBinding animatedLayoutBinding, TextView textView2, McToolbar mcToolbar, AnimationGuidelineBinding animationGuidelineBinding) {
        this.root = root;
        this.btnSubmit = textView;
        this.container = frameLayout;
        this.header = animatedLayoutBinding;
        this.subtitle = textView2;
        this.toolbar = mcToolbar;
        this.footer = animationGuidelineBinding;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

  @NonNull
    public static FragmentMaintenanaceResetBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMaintenanaceResetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
      // The layout is inflated without attaching, so a non-null parent only supplies layout
      // params. The view is added only when attachToParent is true, which needs a non-null parent.
      View root = inflater.inflate(R.layout.fragment_cyve_za, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    public static FragmentMaintenanaceResetBinding bind(View view) {
        // btnSubmit is found by the title id and container by the content id. id is set before
        // each lookup so the throw below can name whichever one failed.
        int id = ViewIds.title;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = ViewIds.content;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (frameLayout != null) {
                id = ViewIds.header;
                View headerView = ViewBindings.findChildViewById(view, id);
                if (headerView != null) {
                    // The header binding is built as soon as its view is found, before subtitle,
                    // toolbar and footer are checked, so its bind runs even when a later lookup
                    // fails.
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
                                return new FragmentMaintenanaceResetBinding((LinearLayout) view, textView, frameLayout, bind, textView2, mcToolbar, footerBinding);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, since every successful path returns above.
        // getResourceName turns the numeric id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
