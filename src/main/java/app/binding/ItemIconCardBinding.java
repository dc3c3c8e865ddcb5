/*
 * Binds a ConstraintLayout item with two image views and two text views found by ID beneath the
 * root. inflate inflates BaseResourceIds.itemIconCard, optionally attaches it, and delegates to
 * bind. bind looks up the four children in a fixed order inside a labeled block and either builds
 * the binding or reports the first ID it could not find. contentLayout is not a child but the root
 * itself.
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

public final class ItemIconCardBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final ImageView logo;

    @NonNull public final TextView name;

    @NonNull public final ImageView loaderIV;

    @NonNull public final TextView loaderTV;

    /**
     * Holds the same object as rootView, because bind assigns it by casting the root, not by ID.
     */
    @NonNull public final ConstraintLayout contentLayout;

    private ItemIconCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logo,
            @NonNull TextView name, @NonNull ImageView loaderIV,
            @NonNull TextView loaderTV, @NonNull ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.logo = logo;
        this.name = name;
        this.loaderIV = loaderIV;
        this.loaderTV = loaderTV;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemIconCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemIconCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(BaseResourceIds.itemIconCard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemIconCardBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup so that, after a break, it still holds the ID of the view
        // that was missing.
        int id;
        // Any failed lookup breaks out of this block, which skips the return and falls through to
        // the throw below. ViewBindings.findChildViewById searches only beneath the root, so the
        // root's own ID never matches.
        missingId: {
            id = ViewIds.iconPrimary;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            // Fields are filled from IDs with other names: logo from iconPrimary, name from
            // titlePrimary, loaderIV from iconSecondary and loaderTV from titleSecondary.
            id = ViewIds.titlePrimary;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = ViewIds.iconSecondary;
            ImageView loaderIV = ViewBindings.findChildViewById(rootView, id);
            if (loaderIV == null) {
                break missingId;
            }

            id = ViewIds.titleSecondary;
            TextView loaderTV = ViewBindings.findChildViewById(rootView, id);
            if (loaderTV == null) {
                break missingId;
            }

            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            return new ItemIconCardBinding((ConstraintLayout) rootView, logo, name, loaderIV, loaderTV, contentLayout);
        }
        // Example: if iconPrimary and titlePrimary resolve but iconSecondary does not, id still
        // holds ViewIds.iconSecondary and the message ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
