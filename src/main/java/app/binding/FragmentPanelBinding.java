/*
 * Follows the same pattern with BaseResourceIds.fragmentPanel: inflate, optionally attach, then
 * bind. bind casts the root to FragmentContainerView and stores it as both rootView and container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import app.resources.BaseResourceIds;
import androidx.viewbinding.ViewBinding;

public final class FragmentPanelBinding implements ViewBinding {
    @NonNull private final FragmentContainerView rootView;

    @NonNull public final FragmentContainerView container;

    private FragmentPanelBinding(@NonNull FragmentContainerView rootView,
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
    public static FragmentPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed here only for layout params, and the explicit addView below
        // performs the single attach. A true attachToParent therefore needs a non-null parent.
        View root = inflater.inflate(BaseResourceIds.fragmentPanel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPanelBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other view type fails here with ClassCastException, not with the
        // NullPointerException used for a null root.
        FragmentContainerView container = (FragmentContainerView) rootView;

        return new FragmentPanelBinding((FragmentContainerView) rootView, container);
    }
}
