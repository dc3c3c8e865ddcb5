/*
 * Wraps a layout whose top view is itself a FragmentContainerView, so the binding exposes one view
 * under two names, root and container. Callers either inflate the layout through inflate, which
 * ends in bind, or pass an already inflated view straight to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;

import app.resources.BaseResourceIds;
import androidx.viewbinding.ViewBinding;

public final class ContainerFragmentAltBinding implements ViewBinding {

    private final FragmentContainerView root;
    public final FragmentContainerView container;

    private ContainerFragmentAltBinding(
            FragmentContainerView root,
            FragmentContainerView container) {
        this.root = root;
        this.container = container;
    }

    public static ContainerFragmentAltBinding bind(View rootView) {
        // A null view is rejected here, with the parameter name as the message. A non-null view of
        // another type passes this check and fails at the cast below instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ContainerFragmentAltBinding(
                (FragmentContainerView) rootView,
                (FragmentContainerView) rootView);
    }

    public static ContainerFragmentAltBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ContainerFragmentAltBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachParent) {
        View rootView = inflater.inflate(BaseResourceIds.containerFragmentAlt, parent, false);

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
