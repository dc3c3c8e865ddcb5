/*
 * Binds a layout that is a single TextView and hands the same view back as root and textView. Only
 * the three-argument inflate exists here. bind rejects null and casts the view it gets.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.resources.BaseResourceIds;
import androidx.viewbinding.ViewBinding;

public final class SingleTextBinding implements ViewBinding {

    private final TextView root;
    public final TextView textView;

    private SingleTextBinding(
            TextView root,
            TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    public static SingleTextBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new SingleTextBinding(
                (TextView) rootView,
                (TextView) rootView);
    }

    public static SingleTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachParent) {
        View rootView = inflater.inflate(BaseResourceIds.singleText, parent, false);

        // With attachParent true, parent must be non-null or addView fails. With false, parent
        // only supplies layout parameters and may be null.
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
