package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

/**
 * Binding whose ConstraintLayout root doubles as the content field; no separate content view
 * exists.
 */
public final class ProgressListBinding2 implements ViewBinding {
    public final LinearLayout footer;
    public final TextView message;
    public final ProgressBar progress;
    public final ConstraintLayout content;
    public final RecyclerView recyclerView;
    private final ConstraintLayout rootView;
    public final TextView subtitle;
    public final TextView textEmpty;
    public final TextView title;

    private ProgressListBinding2(ConstraintLayout constraintLayout, TextView textView, TextView textView2, ProgressBar progressBar, ConstraintLayout constraintLayout2, TextView textView3, RecyclerView recyclerView, TextView textView4, LinearLayout linearLayout) {
        this.rootView = constraintLayout;
        this.title = textView;
        this.subtitle = textView2;
        this.progress = progressBar;
        this.content = constraintLayout2;
        this.message = textView3;
        this.recyclerView = recyclerView;
        this.textEmpty = textView4;
        this.footer = linearLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Required views are checked in this order, and id names the one that failed.
     */
    public static ProgressListBinding2 bind(View view) {
        int id = ViewIds.progress_title;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = ViewIds.progress_subtitle;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = ViewIds.progress;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                if (progressBar != null) {
                    // The root is cast only after the first three views are found. A wrong root
                    // type therefore throws ClassCastException after those lookups, not before.
                    // The same object is passed twice below, as root and as content.
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    id = ViewIds.message;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView3 != null) {
                        id = ViewIds.progress_list;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                        if (recyclerView != null) {
                            id = ViewIds.text_empty;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView4 != null) {
                                id = ViewIds.progress_footer;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                if (linearLayout != null) {
                                    return new ProgressListBinding2(constraintLayout, textView, textView2, progressBar, constraintLayout, textView3, recyclerView, textView4, linearLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
