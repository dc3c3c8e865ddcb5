/*
 * Binds a layout that consists of a single FragmentContainerView. That view is both what getRoot
 * returns and the container field, so the two always refer to the same object. Both inflate
 * overloads end in bind, and the one-argument form inflates with no parent and attaches nothing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import app.resources.BaseResourceIds;
import com.rensabex.talsania.R;

public final class FragmentHostBinding5 implements ViewBinding {
    private final FragmentContainerView root;
    public final FragmentContainerView container;

    private FragmentHostBinding5(
            FragmentContainerView root,
            FragmentContainerView container
    ) {
        this.root = root;
        this.container = container;
    }

    public static FragmentHostBinding5 bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        FragmentContainerView container = (FragmentContainerView) view;
        return new FragmentHostBinding5(container, container);
    }

    public static FragmentHostBinding5 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentHostBinding5 inflate(LayoutInflater inflater, ViewGroup parent,
                                               boolean attachToParent) {
        // Inflated with attachToRoot false so that the returned view is the layout's own root,
        // which bind can cast. With true, the inflater would return parent instead.
        View view = inflater.inflate(R.layout.activity_choose_daylight_area, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return FragmentHostBinding5.bind(view);
    }

    @Override
    public FragmentContainerView getRoot() {
        return root;
    }
}
