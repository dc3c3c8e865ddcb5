/*
 * Binds a LinearLayout row holding two text views. inflate inflates BaseResourceIds.itemPair with
 * an optional parent and hands the root to bind. bind finds both text views by ID, in order, below
 * the root and then casts the root to LinearLayout. A missing child ends in a NullPointerException
 * naming its resource ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.BaseResourceIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPairBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final TextView lblComponentName;

    @NonNull public final TextView lblComponentValue;

    private ItemPairBinding(@NonNull LinearLayout rootView, @NonNull TextView lblComponentName,
            @NonNull TextView lblComponentValue) {
        this.rootView = rootView;
        this.lblComponentName = lblComponentName;
        this.lblComponentValue = lblComponentValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPairBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params here, and attaching happens through addView,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(BaseResourceIds.itemPair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPairBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The IDs are pairTextOne and pairTextTwo, not lblComponentName and lblComponentValue. The field names do
            // not match the ID names.
            id = ViewIds.pairTextOne;
            TextView lblComponentName = ViewBindings.findChildViewById(rootView, id);
            if (lblComponentName == null) {
                break missingId;
            }

            // If pairTextOne was found but this lookup fails, id is ViewIds.pairTextTwo when the
            // block is left, so the message names that ID.
            id = ViewIds.pairTextTwo;
            TextView lblComponentValue = ViewBindings.findChildViewById(rootView, id);
            if (lblComponentValue == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout, even though both
            // children were found.
            return new ItemPairBinding((LinearLayout) rootView, lblComponentName, lblComponentValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
