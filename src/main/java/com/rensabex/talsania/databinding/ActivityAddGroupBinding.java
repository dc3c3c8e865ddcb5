/*
 * View binding for the add-group layout, whose root is itself a FragmentContainerView: inflate
 * loads the layout and passes it to bind, which wraps that root, and getRoot returns it. The
 * public container field and the root are the same view object.
 */
package com.rensabex.talsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import app.resources.BaseResourceIds;
import com.rensabex.talsania.R;

public final class ActivityAddGroupBinding implements ViewBinding {
    public final FragmentContainerView container;
    private final FragmentContainerView rootView;

    private ActivityAddGroupBinding(FragmentContainerView fragmentContainerView, FragmentContainerView fragmentContainerView2) {
        this.rootView = fragmentContainerView;
        this.container = fragmentContainerView2;
    }

    @Override
    public FragmentContainerView getRoot() {
        return this.rootView;
    }

    public static ActivityAddGroupBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The view is inflated unattached and added by hand only when z is true; z true with a null
     * viewGroup fails at addView.
     */
    public static ActivityAddGroupBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_add_group, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityAddGroupBinding bind(View view) {
        if (view != null) {
            // A root that is not a FragmentContainerView fails this cast.
            FragmentContainerView fragmentContainerView = (FragmentContainerView) view;
            return new ActivityAddGroupBinding(fragmentContainerView, fragmentContainerView);
        }
        throw new NullPointerException("rootView");
    }
}
