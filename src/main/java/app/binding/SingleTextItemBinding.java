/*
 * Gives typed access to an item layout that consists of just a TextView, exposed as both root and
 * textView because they are the same object. inflate builds the view from the singleTextItem
 * layout, adds it to parent only when asked, and passes it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.resources.BaseResourceIds;
import androidx.viewbinding.ViewBinding;

public final class SingleTextItemBinding implements ViewBinding {

    private final TextView root;
    public final TextView textView;

    private SingleTextItemBinding(
            TextView root,
            TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    public static SingleTextItemBinding bind(View rootView) {
        // Only null is checked here. A view that is not a TextView passes this test and fails at
        // the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new SingleTextItemBinding(
                (TextView) rootView,
                (TextView) rootView);
    }

    public static SingleTextItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachParent) {
        View rootView = inflater.inflate(BaseResourceIds.singleTextItem, parent, false);

        if (attachParent) {
            parent.addView(rootView);
        }

        return bind(rootView);
    }

    @Override
    public TextView getRoot() {
        return root;
    }
}
