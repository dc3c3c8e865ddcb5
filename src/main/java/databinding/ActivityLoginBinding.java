/*
 * Binds the activity_login layout, whose root is a FragmentContainerView kept both as the root and
 * as container. inflate and inflateWithParent build the tree and pass its root to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import app.resources.BaseResourceIds;
import com.rensabex.talsania.R;

public final class ActivityLoginBinding implements ViewBinding {
    private final FragmentContainerView root;

    public final FragmentContainerView container;

    private ActivityLoginBinding(FragmentContainerView root, FragmentContainerView container) {
        this.root = root;
        this.container = container;
    }

    @Override
    public FragmentContainerView getRoot() {
        return root;
    }

    public static ActivityLoginBinding bind(View view) {
        // A null view throws NullPointerException with the message rootView.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // Both fields receive the same cast view, and a root of any other class throws
        // ClassCastException.
        FragmentContainerView container = (FragmentContainerView) view;
        return new ActivityLoginBinding((FragmentContainerView) view, container);
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        // With no parent the root is returned detached, and attachToParent must stay false.
        return inflateWithParent(inflater, null, false);
    }

    public static ActivityLoginBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
