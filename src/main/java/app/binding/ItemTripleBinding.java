/*
 * Binds a ConstraintLayout row with three text views. inflate inflates BaseResourceIds.itemTriple,
 * optionally adds it to a parent, and calls bind. bind resolves the three children by ID in the
 * order title, subtitle, value. The first lookup that returns null stops the chain, and the thrown
 * NullPointerException names that ID. Only when all three exist is the root cast and the binding
 * built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.BaseResourceIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTripleBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final TextView btnDetailsAction;

    @NonNull public final TextView subtitleText;

    @NonNull public final TextView valueText;

    private ItemTripleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnDetailsAction,
            @NonNull TextView subtitleText, @NonNull TextView valueText) {
        this.rootView = rootView;
        this.btnDetailsAction = btnDetailsAction;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTripleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is the row itself. A true attachToParent with a
        // null parent throws at addView.
        View root = inflater.inflate(BaseResourceIds.itemTriple, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTripleBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress. For example, if itemTitle and itemSubtitle
        // resolve but itemValue does not, it is ViewIds.itemValue when the throw is reached.
        int id;
        missingId: {
            // The IDs are itemTitle, itemSubtitle and itemValue, while the fields are btnDetailsAction,
            // subtitleText and valueText.
            id = ViewIds.itemTitle;
            TextView btnDetailsAction = ViewBindings.findChildViewById(rootView, id);
            if (btnDetailsAction == null) {
                break missingId;
            }

            id = ViewIds.itemSubtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.itemValue;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            return new ItemTripleBinding((ConstraintLayout) rootView, btnDetailsAction, subtitleText, valueText);
        }
        // getResourceName gives the qualified name of the ID for the message. An ID unknown to the
        // resources makes that call throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
