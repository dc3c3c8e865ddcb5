/*
 * Binds a row whose root is a ConstraintLayout and holds two text views. inflate builds the
 * two-line item layout detached, optionally adds it to parent, and passes it to bind. bind finds
 * the primary text, then the secondary text, then casts the root. It throws at the first ID it
 * cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.BaseResourceIds;
import app.resources.ViewIds;

public final class TwoLineItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    /**
     * Both text views must already be resolved, and bind calls this only after both lookups
     * succeed.
     */
    private TwoLineItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView primaryText,
                               @NonNull TextView secondaryText) {
        this.rootView = rootView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TwoLineItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Inflating detached lets bind always receive the new root. When attachToParent is true,
        // parent has to be non-null for addView below.
        View root = inflater.inflate(BaseResourceIds.twoLineItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TwoLineItemBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the ID of the first missing view.
        int id;
        missingId: {
            // primaryText is checked first, so a root missing both text views reports primaryText.
            id = ViewIds.primaryText;
            TextView primaryText = ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }
            // Reached only when primaryText was found, so a failure here means just the secondary
            // text view is missing.
            id = ViewIds.secondaryText;
            TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }
            // The ConstraintLayout cast comes after both lookups, so a wrong root type throws
            // ClassCastException only when both children exist.
            return new TwoLineItemBinding((ConstraintLayout) rootView, primaryText, secondaryText);
        }
        // id holds the ID of the lookup that failed, and getResourceName turns it into the full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
