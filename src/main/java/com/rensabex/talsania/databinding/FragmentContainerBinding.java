/*
 * Wraps a layout whose root is itself a FragmentContainerView, so bind looks up no children and
 * stores that one view as both the root and the container. The inflate overloads load
 * R.layout.activity_consents and forward it to bind.
 */
package com.rensabex.talsania.databinding;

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

    /**
     * Same object as the root, so container and getRoot() return one view.
     */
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
        View root = inflater.inflate(R.layout.activity_consents, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContainerBinding bind(@NonNull View rootView) {
        // A null root would pass the cast below unnoticed, so this check is what keeps a null out
        // of the binding.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root that is not a FragmentContainerView throws ClassCastException here.
        FragmentContainerView container = (FragmentContainerView) rootView;

        return new FragmentContainerBinding((FragmentContainerView) rootView, container);
    }
}
