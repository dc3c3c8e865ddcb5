/*
 * Wraps a layout whose root view is itself a FragmentContainerView and exposes it both as the root
 * and as the container field. inflate loads the layout resource and hands the result to bind,
 * which looks up no children and only checks for null and casts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import app.resources.BaseResourceIds;
import com.rensabex.talsania.R;

public final class FragmentContainerBinding5 implements ViewBinding {
    private final FragmentContainerView root;
    public final FragmentContainerView container;

    private FragmentContainerBinding5(
            FragmentContainerView root,
            FragmentContainerView container
    ) {
        this.root = root;
        this.container = container;
    }

    /**
     * A null view throws NullPointerException with the message rootView. A non-null view that is
     * not a FragmentContainerView throws ClassCastException at the cast.
     */
    public static FragmentContainerBinding5 bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        FragmentContainerView container = (FragmentContainerView) view;
        return new FragmentContainerBinding5(container, container);
    }

    /**
     * Inflates with no parent and never attaches.
     */
    public static FragmentContainerBinding5 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentContainerBinding5 inflate(LayoutInflater inflater, ViewGroup parent,
                                                    boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_generate_qr, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return FragmentContainerBinding5.bind(view);
    }

    @Override
    public FragmentContainerView getRoot() {
        return root;
    }
}
