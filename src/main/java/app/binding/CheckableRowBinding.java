/*
 * Gives typed access to a check box, a LinearLayout, a title and a RecyclerView found under one
 * root view. inflate puts the row layout straight into the given parent and then binds the parent
 * itself, so the binding's root is the parent and not a new view. bind checks four IDs in a fixed
 * order and throws at the first one that is absent. The constructor is reached only after every
 * view is found, so no field is ever null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;

import app.resources.BaseResourceIds;
import app.resources.ViewIds;

public final class CheckableRowBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final MaterialCheckBox checkBox;

    @NonNull
    public final LinearLayout layout;

    /** The select-all row's container under the name the selection list reads: the layout. */
    @NonNull
    public final LinearLayout containerSelectAll;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView title;

    /**
     * Takes title before list, which differs from the order the fields are declared in; bind
     * passes its arguments in this constructor order.
     */
    private CheckableRowBinding(@NonNull View rootView, @NonNull MaterialCheckBox checkBox,
                                @NonNull LinearLayout layout, @NonNull TextView title,
                                @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.layout = layout;
        this.containerSelectAll = layout;
        this.list = list;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Has no attachToParent flag. The two-argument inflate always adds the inflated content to
     * parent, so this binding cannot produce a detached row.
     */
    @NonNull
    public static CheckableRowBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Fails with the name "parent" before anything is inflated when a caller ignores the
        // @NonNull annotation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The return value is dropped because, with a non-null parent, inflate returns parent
        // itself, which is bound on the next line.
        inflater.inflate(BaseResourceIds.checkableRow, parent);
        // Lookups search the children of parent, so they also see any views parent held before
        // this inflate call.
        return bind(parent);
    }

    /**
     * Order is checkBox, layout, rowTitle, list. For example, if both rowTitle and list are
     * absent, the message names rowTitle.
     */
    @NonNull
    public static CheckableRowBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the ID of the first missing view.
        int id;
        missingId: {
            id = ViewIds.checkBox;
            MaterialCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }
            id = ViewIds.layout;
            LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }
            id = ViewIds.rowTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = ViewIds.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            // The root is passed without a cast, so any View type works as the root here, unlike
            // the bindings that cast to a layout class.
            return new CheckableRowBinding(rootView, checkBox, layout, title, list);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
