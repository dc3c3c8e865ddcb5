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
 * Wraps a FragmentContainerView root. rootView and zoneAddNavigationHost always refer to the same object.
 */
public final class FragmentMainBinding implements ViewBinding {
    @NonNull private final FragmentContainerView rootView;

    @NonNull public final FragmentContainerView zoneAddNavigationHost;

    private FragmentMainBinding(@NonNull FragmentContainerView rootView,
            @NonNull FragmentContainerView zoneAddNavigationHost) {
        this.rootView = rootView;
        this.zoneAddNavigationHost = zoneAddNavigationHost;
    }

    @Override
    @NonNull
    public FragmentContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the zoneAddNavigationHost, not the parent, is bound. parent must be non-null if
        // attachToParent is true.
        View root = inflater.inflate(BaseResourceIds.fragmentMain, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainBinding bind(@NonNull View rootView) {
        // Rejects null explicitly, since the cast below would pass it through unchanged.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No ID lookup: the root is the zoneAddNavigationHost, and another view type throws
        // ClassCastException.
        FragmentContainerView zoneAddNavigationHost = (FragmentContainerView) rootView;

        return new FragmentMainBinding((FragmentContainerView) rootView, zoneAddNavigationHost);
    }
}
