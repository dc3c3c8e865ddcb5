package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import app.resources.BaseResourceIds;

/**
 * The root is itself the container, so root and container always refer to the same view.
 */
public final class FragmentContainerBinding2 implements ViewBinding {
    private final FragmentContainerView root;

    public final FragmentContainerView container;

    private FragmentContainerBinding2(FragmentContainerView root, FragmentContainerView container) {
        this.root = root;
        this.container = container;
    }

    @Override
    public FragmentContainerView getRoot() {
        return root;
    }

    public static FragmentContainerBinding2 bind(View view) {
        // A null view fails here with the message rootView. A non-null view of another type passes
        // this check and fails at the cast.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        FragmentContainerView container = (FragmentContainerView) view;
        return new FragmentContainerBinding2((FragmentContainerView) view, container);
    }

    public static FragmentContainerBinding2 inflate(LayoutInflater inflater) {
        // With a null parent, the inflated root is not attached and gets no layout params from a
        // parent.
        return inflateWithParent(inflater, null, false);
    }

    public static FragmentContainerBinding2 inflateWithParent(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(BaseResourceIds.fragmentContainer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
