/*
 * Binds a row made of a barrier, a name label, an edit field, a description label and a frame
 * container. Unlike the card binding, inflate adds the layout's views straight into the given
 * parent and then binds the parent itself, so the parent becomes the root and the five children
 * are searched for under it. bind throws with the resource name of the first child it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;

import app.resources.BaseResourceIds;
import app.resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InputRowBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final TextView lblComponentName;

    @NonNull
    public final EditText editText;

    @NonNull
    public final TextView lblComponentDescription;

    @NonNull
    public final FrameLayout container;

    /**
     * rootView is kept as a plain View because, when reached through inflate, it is the caller's
     * parent rather than a view created from this layout.
     */
    private InputRowBinding(@NonNull View rootView, @NonNull Barrier barrier,
                            @NonNull TextView lblComponentName, @NonNull EditText editText,
                            @NonNull TextView lblComponentDescription, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.lblComponentName = lblComponentName;
        this.editText = editText;
        this.lblComponentDescription = lblComponentDescription;
        this.container = container;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static InputRowBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup parent) {
        // The check stands even though the parameter is marked non-null, since a null parent would
        // leave nothing to inflate into or to bind.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // This two-argument inflate attaches the inflated views to parent and returns parent, so
        // its result is not needed.
        inflater.inflate(BaseResourceIds.baseN1, parent);
        return bind(parent);
    }

    @NonNull
    public static InputRowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.viewSlotR;
            Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = ViewIds.viewSlotUpN3;
            TextView lblComponentName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lblComponentName == null) {
                break missingId;
            }

            id = ViewIds.viewSlotUpO3;
            EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = ViewIds.viewSlotUpP3;
            TextView lblComponentDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lblComponentDescription == null) {
                break missingId;
            }

            id = ViewIds.viewSlotT6;
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // rootView is passed uncast, so any View type can serve as the root here.
            return new InputRowBinding(rootView, barrier, lblComponentName, editText, lblComponentDescription, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
