/*
 * Binds a card layout holding a checkbox and two text views, either by inflating it or by wrapping
 * a view already inflated. inflate hands the new root to bind, which looks up each child by id in
 * a fixed order and throws with the resource name of the first one absent. The subtitle view is
 * reachable through two fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;

import app.resources.BaseResourceIds;
import app.resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckItemBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final MaterialCheckBox checkBox;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /** The subtitle under the name the selection list reads. */
    @NonNull
    public final TextView lblSubtitle;

    private CheckItemBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCheckBox checkBox,
                             @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        // lblSubtitle gets the same TextView as subtitleText, so text or visibility set through
        // either field changes one view.
        this.lblSubtitle = subtitleText;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout parameters for the root;
        // attaching is left to the explicit addView below, so bind receives the inflated root
        // whether or not it is attached.
        View root = inflater.inflate(BaseResourceIds.baseLoA1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.viewSlotUpU0;
            MaterialCheckBox checkBox = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = ViewIds.viewSlotY4;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.viewSlotUpR4;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            return new CheckItemBinding((MaterialCardView) rootView, checkBox, titleText,
                    subtitleText);
        }
        // id holds the id of the lookup that returned null, since each earlier id was overwritten
        // before it was reached.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
