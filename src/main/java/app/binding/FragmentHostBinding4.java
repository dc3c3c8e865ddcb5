/*
 * Wraps a layout whose root view is itself a FragmentContainerView. The inflate methods build that
 * layout, and bind casts the root so the same view serves as both getRoot() and container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import app.resources.BaseResourceIds;
import com.rensabex.talsania.R;

public final class FragmentHostBinding4 implements ViewBinding {
    private final FragmentContainerView root;

    public final FragmentContainerView container;

    private FragmentHostBinding4(FragmentContainerView root, FragmentContainerView container) {
        this.root = root;
        this.container = container;
    }

    @Override
    public FragmentContainerView getRoot() {
        return root;
    }

    public static FragmentHostBinding4 bind(View view) {
        // A null view fails here with the message rootView. A non-null view of another type fails
        // instead with a ClassCastException at the cast below.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        FragmentContainerView container = (FragmentContainerView) view;
        return new FragmentHostBinding4((FragmentContainerView) view, container);
    }

    public static FragmentHostBinding4 inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static FragmentHostBinding4 inflateWithParent(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself, and attaching is done
        // by hand below, so passing true with a null parent throws on addView.
        View root = inflater.inflate(R.layout.activity_daylight_calibration, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
