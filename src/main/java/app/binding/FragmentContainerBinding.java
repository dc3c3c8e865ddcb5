/*
 * Wraps a layout whose root view is itself a FragmentContainerView, so the rootView and container
 * fields hold the same object. Either inflate overload inflates R.layout.activity_add_light and
 * passes the result to bind. bind does no child lookup and only casts that root.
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
import com.rensabex.talsania.R;

public final class FragmentContainerBinding implements ViewBinding {
    @NonNull private final FragmentContainerView rootView;

    @NonNull public final FragmentContainerView container;

    private FragmentContainerBinding(@NonNull FragmentContainerView rootView,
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
    public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout root, not the
        // parent, while a given parent still supplies layout params. With attachToParent true and
        // a null parent, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_add_light, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContainerBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        FragmentContainerView container = (FragmentContainerView) rootView;

        return new FragmentContainerBinding((FragmentContainerView) rootView, container);
    }
}
