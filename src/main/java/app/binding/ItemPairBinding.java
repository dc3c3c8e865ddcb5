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

/**
 * Views of a two-text item rooted in a LinearLayout.
 */
public final class ItemPairBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final TextView textOne;

    @NonNull public final TextView textTwo;

    private ItemPairBinding(@NonNull LinearLayout rootView, @NonNull TextView textOne,
            @NonNull TextView textTwo) {
        this.rootView = rootView;
        this.textOne = textOne;
        this.textTwo = textTwo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPairBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the inflated root, not the parent, is bound below.
        View root = inflater.inflate(BaseResourceIds.itemPair, parent, false);
        // Needs a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPairBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The IDs are pairTextOne and pairTextTwo, not textOne and textTwo. The field names do
            // not match the ID names.
            id = ViewIds.pairTextOne;
            TextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = ViewIds.pairTextTwo;
            TextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here.
            return new ItemPairBinding((LinearLayout) rootView, textOne, textTwo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
