package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rensabex.talsania.ui.views.McToolbar;

import app.resources.ViewIds;

/**
 * Handles for a ConstraintLayout holding a RecyclerView and a McToolbar. Only bind is offered, so
 * the view must already be inflated.
 */
public final class ToolbarListBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final McToolbar toolbar;

    private ToolbarListBinding2(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list,
                                @NonNull McToolbar toolbar) {
        this.rootView = rootView;
        this.list = list;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarListBinding2 bind(@NonNull View rootView) {
        // Breaking out of the block reports the ID of the first missing view.
        int id;
        missingId: {
            // The list is bound from ViewIds.toolbarList, not ViewIds.list, and is checked before
            // the toolbar.
            id = ViewIds.toolbarList;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            McToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException instead
            // of the missing-view message.
            return new ToolbarListBinding2((ConstraintLayout) rootView, list, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
