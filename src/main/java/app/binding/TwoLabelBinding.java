package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class TwoLabelBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final TextView title;

    public final TextView subtitle;

    private TwoLabelBinding(ConstraintLayout root, TextView title, TextView subtitle) {
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Both children are required, and the first one missing is named in the thrown
     * NullPointerException.
     */
    public static TwoLabelBinding bind(View view) {
        int id;
        id = ViewIds.title;
        TextView title = (TextView) ViewBindings.findChildViewById(view, id);
        if (title != null) {
            id = ViewIds.secondaryText;
            // The subtitle field is filled from the secondaryText ID, not from subtitle.
            TextView subtitle = (TextView) ViewBindings.findChildViewById(view, id);
            if (subtitle != null) {
                return new TwoLabelBinding((ConstraintLayout) view, title, subtitle);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
