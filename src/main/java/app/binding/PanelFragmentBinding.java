package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.BaseResourceIds;

/**
 * Binding for a layout whose root is itself a FragmentContainerView, so there are no child views
 * to look up.
 */
public final class PanelFragmentBinding implements ViewBinding {
    @NonNull
    private final androidx.fragment.app.FragmentContainerView rootView;

    @NonNull
    public final androidx.fragment.app.FragmentContainerView container;

    private PanelFragmentBinding(@NonNull androidx.fragment.app.FragmentContainerView rootView,
                                @NonNull androidx.fragment.app.FragmentContainerView container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public androidx.fragment.app.FragmentContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static PanelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PanelFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent gives the root matching layout params. Attaching is left to the explicit
        // addView.
        View root = inflater.inflate(BaseResourceIds.panelFragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PanelFragmentBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // container and rootView are the same object, so getRoot() and container are
        // interchangeable.
        androidx.fragment.app.FragmentContainerView container = (androidx.fragment.app.FragmentContainerView) rootView;

        return new PanelFragmentBinding((androidx.fragment.app.FragmentContainerView) rootView, container);
    }
}
