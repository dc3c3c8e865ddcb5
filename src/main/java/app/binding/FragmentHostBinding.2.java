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
 * The layout is a single FragmentContainerView, so root and container are the same instance.
 */
public final class FragmentHostBinding implements ViewBinding {
    @NonNull
    private final FragmentContainerView rootView;

    @NonNull
    public final FragmentContainerView container;

    private FragmentHostBinding(@NonNull FragmentContainerView rootView,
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
    public static FragmentHostBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the view is never attached and its layout params come from nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHostBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached. addView runs only when attachToParent is true, and that case requires
        // a non-null parent.
        View root = inflater.inflate(BaseResourceIds.baseA, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHostBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // There are no child lookups. A root that is not a FragmentContainerView fails here with
        // ClassCastException.
        FragmentContainerView container = (FragmentContainerView) rootView;
        return new FragmentHostBinding((FragmentContainerView) rootView, container);
    }
}
