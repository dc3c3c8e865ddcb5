/*
 * Binds a LinearLayout that holds one required TextView. bind serves a view the caller already
 * has, and inflate serves a fresh one built from the linearText layout. With a single child to
 * check, bind needs no labelled block and throws as soon as the lookup gives null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources.BaseResourceIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearTextBinding implements ViewBinding {

    private final LinearLayout root;
    public final TextView textView;

    private LinearTextBinding(
            LinearLayout root,
            TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    public static LinearTextBinding bind(View rootView) {
        int id = ViewIds.linearTextView;
        TextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // The cast happens only after the child was found, so a missing TextView reports its id
        // even when the top view is not a LinearLayout.
        return new LinearTextBinding(
                (LinearLayout) rootView,
                textView);
    }

    public static LinearTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LinearTextBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachParent) {
        View rootView = inflater.inflate(BaseResourceIds.linearText, parent, false);

        if (attachParent) {
            parent.addView(rootView);
        }

        return bind(rootView);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
