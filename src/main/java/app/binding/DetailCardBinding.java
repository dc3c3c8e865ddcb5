package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

/**
 * Binds seven required children under a ConstraintLayout root. Every public field is non-null
 * because only bind constructs this class.
 */
public final class DetailCardBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final TextView label;

    public final ConstraintLayout cardTop;

    public final TextView caption;

    public final RecyclerView recyclerView;

    public final ConstraintLayout cardBottom;

    public final ImageView icon;

    public final TextView footer;

    private DetailCardBinding(ConstraintLayout root, TextView label, ConstraintLayout cardTop, TextView caption,
            RecyclerView recyclerView, ConstraintLayout cardBottom, ImageView icon, TextView footer) {
        this.root = root;
        this.label = label;
        this.cardTop = cardTop;
        this.caption = caption;
        this.recyclerView = recyclerView;
        this.cardBottom = cardBottom;
        this.icon = icon;
        this.footer = footer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Lookups run top to bottom and stop at the first null. The thrown message names that ID and
     * no later one.
     */
    public static DetailCardBinding bind(View view) {
        int id;
        id = ViewIds.label;
        TextView label = (TextView) ViewBindings.findChildViewById(view, id);
        if (label != null) {
            id = ViewIds.cardTop;
            ConstraintLayout cardTop = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (cardTop != null) {
                id = ViewIds.caption;
                TextView caption = (TextView) ViewBindings.findChildViewById(view, id);
                if (caption != null) {
                    // The recyclerView field comes from cardRecyclerView and icon from footerIcon.
                    // Renaming a field does not change which ID is searched.
                    id = ViewIds.cardRecyclerView;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                    if (recyclerView != null) {
                        id = ViewIds.cardBottom;
                        ConstraintLayout cardBottom = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                        if (cardBottom != null) {
                            id = ViewIds.footerIcon;
                            ImageView icon = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (icon != null) {
                                id = ViewIds.footer;
                                TextView footer = (TextView) ViewBindings.findChildViewById(view, id);
                                if (footer != null) {
                                    // The root cast happens last, so a wrong root type shows up as
                                    // ClassCastException only when every child exists.
                                    return new DetailCardBinding((ConstraintLayout) view, label, cardTop, caption,
                                            recyclerView, cardBottom, icon, footer);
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
