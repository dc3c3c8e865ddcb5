/*
 * Wraps a layout whose root is a FragmentContainerView and whose only bound view is that root.
 * inflate builds the content fragment layout without attaching it, optionally adds it to parent,
 * and passes it to bind. bind casts the root and uses it for both rootView and container. No child
 * lookup happens, so bind fails only on a null root or a root of another type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.BaseResourceIds;

public final class ContentFragmentBinding implements ViewBinding {
    @NonNull
    private final androidx.fragment.app.FragmentContainerView rootView;

    /**
     * Always the same object as rootView, because bind passes a single cast view for both.
     */
    @NonNull
    public final androidx.fragment.app.FragmentContainerView container;

    private ContentFragmentBinding(@NonNull androidx.fragment.app.FragmentContainerView rootView,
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
    public static ContentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root gets no layout params from a parent and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate from attaching, while a non-null parent still supplies
        // layout params. When attachToParent is true, parent has to be non-null for addView.
        View root = inflater.inflate(BaseResourceIds.contentFragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentFragmentBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's root is not a FragmentContainerView.
        androidx.fragment.app.FragmentContainerView container = (androidx.fragment.app.FragmentContainerView) rootView;

        return new ContentFragmentBinding((androidx.fragment.app.FragmentContainerView) rootView, container);
    }
}
