/*
 * Binds a ConstraintLayout row with three image views and three text views. inflate inflates
 * BaseResourceIds.itemTwoIcon, adds it to the parent when asked, and calls bind. bind looks the
 * six children up by ID in a fixed order: iconOne, iconTwo, textOne, textTwo, lblSubtitle,
 * endIcon. The first missing one ends the labeled block and becomes a NullPointerException naming
 * that ID; otherwise the root is cast and all six views are stored.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.BaseResourceIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTwoIconBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final ImageView iconOne;

    @NonNull public final ImageView iconTwo;

    @NonNull public final TextView textOne;

    @NonNull public final TextView textTwo;

    /**
     * Non-null once bind returns, like the other child fields, because bind throws rather than
     * store a missing view.
     */
    @NonNull
    public final TextView lblSubtitle;

    @NonNull
    public final ImageView endIcon;

    private ItemTwoIconBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconOne,
            @NonNull ImageView iconTwo, @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull TextView lblSubtitle, @NonNull ImageView endIcon) {
        this.rootView = rootView;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.lblSubtitle = lblSubtitle;
        this.endIcon = endIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTwoIconBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here, and addView below performs the single
        // attach. The parent must therefore be non-null when attachToParent is true.
        View root = inflater.inflate(BaseResourceIds.itemTwoIcon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTwoIconBinding bind(@NonNull View rootView) {
        int id;
        // A null result from any lookup breaks here and skips the remaining lookups. For example,
        // if iconOne through textTwo all resolve but lblSubtitle does not, the chain stops with id
        // set to ViewIds.lblSubtitle, and endIcon is never searched.
        missingId: {
            id = ViewIds.iconOne;
            ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
            if (iconOne == null) {
                break missingId;
            }

            id = ViewIds.iconTwo;
            ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
            if (iconTwo == null) {
                break missingId;
            }

            id = ViewIds.textOne;
            TextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = ViewIds.textTwo;
            TextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            id = ViewIds.lblSubtitle;
            TextView lblSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lblSubtitle == null) {
              break missingId;
            }

            id = ViewIds.endIcon;
            ImageView endIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (endIcon == null) {
              break missingId;
            }

            // The root must be a ConstraintLayout; any other type throws ClassCastException here
            // after all lookups succeed.
            return new ItemTwoIconBinding((ConstraintLayout) rootView, iconOne, iconTwo, textOne, textTwo, lblSubtitle, endIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
