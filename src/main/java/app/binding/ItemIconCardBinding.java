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

/**
 * Holds the views of one item layout. Only bind creates it, and every field is set once and is
 * never null afterwards.
 */
public final class ItemIconCardBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final ImageView iconPrimary;

    @NonNull public final TextView titlePrimary;

    @NonNull public final ImageView iconSecondary;

    @NonNull public final TextView titleSecondary;

    @NonNull public final ConstraintLayout contentLayout;

    private ItemIconCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconPrimary,
            @NonNull TextView titlePrimary, @NonNull ImageView iconSecondary,
            @NonNull TextView titleSecondary, @NonNull ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.iconPrimary = iconPrimary;
        this.titlePrimary = titlePrimary;
        this.iconSecondary = iconSecondary;
        this.titleSecondary = titleSecondary;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemIconCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached view. With no parent, the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemIconCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the inflater returns the inflated view itself, not the
        // parent. The parent, when given, only supplies layout params.
        View root = inflater.inflate(BaseResourceIds.itemIconCard, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemIconCardBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a null result breaks out with id naming the view that
        // failed. Later lookups are then skipped.
        missingId: {
            id = ViewIds.iconPrimary;
            ImageView iconPrimary = ViewBindings.findChildViewById(rootView, id);
            if (iconPrimary == null) {
                break missingId;
            }

            id = ViewIds.titlePrimary;
            TextView titlePrimary = ViewBindings.findChildViewById(rootView, id);
            if (titlePrimary == null) {
                break missingId;
            }

            id = ViewIds.iconSecondary;
            ImageView iconSecondary = ViewBindings.findChildViewById(rootView, id);
            if (iconSecondary == null) {
                break missingId;
            }

            id = ViewIds.titleSecondary;
            TextView titleSecondary = ViewBindings.findChildViewById(rootView, id);
            if (titleSecondary == null) {
                break missingId;
            }

            // Not looked up: the content layout is the root view itself. A root that is not a
            // ConstraintLayout throws ClassCastException here, not the missing-view error.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            return new ItemIconCardBinding((ConstraintLayout) rootView, iconPrimary, titlePrimary, iconSecondary, titleSecondary, contentLayout);
        }
        // Reached only through a break. id holds the first ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
