/*
 * Binds a ConstraintLayout holding two TextViews found by ID. There is no inflate method, so
 * callers pass a view already inflated elsewhere.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class TwoLabelBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final TextView statusText;

    public final TextView backButton;

    private TwoLabelBinding(ConstraintLayout root, TextView statusText, TextView backButton) {
        this.root = root;
        this.statusText = statusText;
        this.backButton = backButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static TwoLabelBinding bind(View view) {
        int id;
        // The statusText field is filled from the title ID. id keeps the latest ID looked up, so
        // the thrown message names whichever view was missing first.
        id = ViewIds.title;
        TextView statusText = (TextView) ViewBindings.findChildViewById(view, id);
        if (statusText != null) {
            id = ViewIds.secondaryText;
            // The backButton field is filled from the secondaryText ID, not from backButton.
            TextView backButton = (TextView) ViewBindings.findChildViewById(view, id);
            if (backButton != null) {
                return new TwoLabelBinding((ConstraintLayout) view, statusText, backButton);
            }
        }
        // With the title view found but no secondaryText view, id is secondaryText here and the
        // message ends with that resource name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
