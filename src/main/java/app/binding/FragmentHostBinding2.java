package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import app.resources.BaseResourceIds;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose only view is the FragmentContainerView root. The container field and the root are
 * the same object.
 */
public final class FragmentHostBinding2 implements ViewBinding {
    @NonNull private final FragmentContainerView rootView;

    @NonNull public final FragmentContainerView container;

    private FragmentHostBinding2(@NonNull FragmentContainerView rootView,
            @NonNull FragmentContainerView container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public FragmentContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHostBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHostBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(BaseResourceIds.fragmentHost, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHostBinding2 bind(@NonNull View rootView) {
        // Needed because the cast below accepts null. Without it, a null root would give a binding
        // with null fields despite @NonNull.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No ID lookup: the container is the root, and any other root type throws
        // ClassCastException.
        FragmentContainerView container = (FragmentContainerView) rootView;

        return new FragmentHostBinding2((FragmentContainerView) rootView, container);
    }
}
