package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.rensabex.talsania.ui.views.McToolbar;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a ConstraintLayout-rooted screen with a title, a list, a footer and a toolbar. All four
 * child views are required.
 */
public final class RecyclerScreenBinding implements ViewBinding {

    private final ConstraintLayout root;
    public final LinearLayout footer;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final McToolbar toolbar;

    private RecyclerScreenBinding(
            ConstraintLayout root,
            LinearLayout footer,
            RecyclerView recyclerView,
            TextView titleText,
            McToolbar toolbar) {
        this.root = root;
        this.footer = footer;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    /**
     * Looks up title, list, footer and toolbar in that order, and the first null stops the search.
     * The root is cast to ConstraintLayout only after all four are found.
     */
    public static RecyclerScreenBinding bind(View rootView) {
        int id;
        missingId: {
            id = ViewIds.recyclerTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.footer;
            LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            McToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new RecyclerScreenBinding(
                    (ConstraintLayout) rootView,
                    footer,
                    recyclerView,
                    titleText,
                    toolbar);
        }
        // id still holds the id of the failed lookup, so the message names the missing view.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
