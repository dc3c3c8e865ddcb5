package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.rensabex.talsania.ui.views.McToolbar;

import app.resources.ViewIds;

/**
 * Typed handles to the nine required children of a LinearLayout root. The constructor is private
 * and only bind calls it, after every lookup has succeeded, so no public field is ever null.
 */
public final class ListSearchBinding implements ViewBinding {
    private final LinearLayout root;

    public final ImageView icon;

    public final TextView title;

    public final TextInputLayout inputLayout;

    public final ConstraintLayout container;

    public final RecyclerView recyclerView;

    public final TextInputEditText editText;

    public final TextView subtitle;

    public final NestedScrollView scrollView;

    public final McToolbar toolbar;

    private ListSearchBinding(LinearLayout root, ImageView icon, TextView title, TextInputLayout inputLayout,
            ConstraintLayout container, RecyclerView recyclerView, TextInputEditText editText, TextView subtitle,
            NestedScrollView scrollView, McToolbar toolbar) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.inputLayout = inputLayout;
        this.container = container;
        this.recyclerView = recyclerView;
        this.editText = editText;
        this.subtitle = subtitle;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Throws NullPointerException naming the first missing child. Children are checked in the
     * order below, so when two are missing only the earlier one is reported.
     */
    public static ListSearchBinding bind(View view) {
        // Set before each lookup, so after the chain breaks it still holds the ID that was not
        // found.
        int id;
        id = ViewIds.icon;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(view, id);
        if (icon != null) {
            id = ViewIds.title;
            TextView title = (TextView) ViewBindings.findChildViewById(view, id);
            if (title != null) {
                id = ViewIds.searchInputLayout;
                // The field names drop the search prefix of these IDs. The error message shows the
                // resource name of the ID, not the field name.
                TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                if (inputLayout != null) {
                    id = ViewIds.container;
                    ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                    if (container != null) {
                        id = ViewIds.recyclerView;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                        if (recyclerView != null) {
                            id = ViewIds.searchEditText;
                            TextInputEditText editText = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                            if (editText != null) {
                                id = ViewIds.subtitle;
                                TextView subtitle = (TextView) ViewBindings.findChildViewById(view, id);
                                if (subtitle != null) {
                                    id = ViewIds.scrollView;
                                    NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, id);
                                    if (scrollView != null) {
                                        id = ViewIds.toolbar;
                                        McToolbar toolbar = (McToolbar) ViewBindings.findChildViewById(view, id);
                                        if (toolbar != null) {
                                            // The root is cast only after all children are found.
                                            // A root that is not a LinearLayout throws
                                            // ClassCastException instead of the missing-view
                                            // error.
                                            return new ListSearchBinding((LinearLayout) view, icon, title, inputLayout,
                                                    container, recyclerView, editText, subtitle, scrollView, toolbar);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
