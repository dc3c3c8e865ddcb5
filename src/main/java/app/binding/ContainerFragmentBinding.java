/*
 * Binds a layout made only of a FragmentContainerView and hands the same instance back as both
 * root and container. inflate builds the view from the containerFragment layout and then defers to
 * bind, which also serves views inflated elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;

import app.resources.BaseResourceIds;
import androidx.viewbinding.ViewBinding;

public final class ContainerFragmentBinding implements ViewBinding {

    private final FragmentContainerView root;
    public final FragmentContainerView container;

    private ContainerFragmentBinding(
            FragmentContainerView root,
            FragmentContainerView container) {
        this.root = root;
        this.container = container;
    }

    public static ContainerFragmentBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ContainerFragmentBinding(
                (FragmentContainerView) rootView,
                (FragmentContainerView) rootView);
    }

    public static ContainerFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ContainerFragmentBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachParent) {
        // The view is inflated detached even when attachParent is true. Parent is passed only so
        // its layout parameters apply, and the explicit addView below does the attaching, which
        // needs a non-null parent.
        View rootView = inflater.inflate(BaseResourceIds.containerFragment, parent, false);

        if (attachParent) {
            parent.addView(rootView);
        }

        return bind(rootView);
    }

    @Override
    public FragmentContainerView getRoot() {
        return root;
    }
}
