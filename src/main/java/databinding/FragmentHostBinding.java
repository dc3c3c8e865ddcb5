/*
 * Binds a layout whose root is a fragment container, exposing it both as the root and as the
 * navigation host field. The one-argument inflate inflates without a parent and without attaching;
 * the three-argument form attaches only on request, after inflation, and both end in bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;

import app.resources.BaseResourceIds;
import androidx.viewbinding.ViewBinding;
import com.rensabex.talsania.R;

/**
 * rootView and cloudSyncNavigationHost are the same object. The layout's root is the container itself,
 * so bind looks up no children.
 */
public final class FragmentHostBinding implements ViewBinding {
  private final FragmentContainerView rootView;

  public final FragmentContainerView cloudSyncNavigationHost;

  private FragmentHostBinding(FragmentContainerView rootView,
      FragmentContainerView cloudSyncNavigationHost) {
    this.rootView = rootView;
    this.cloudSyncNavigationHost = cloudSyncNavigationHost;
  }

  @Override
  public FragmentContainerView getRoot() {
    return rootView;
  }

  public static FragmentHostBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentHostBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // A given parent only supplies layout parameters for the root, while attaching is left to
    // addView, so bind receives the inflated root itself.
    View root = inflater.inflate(R.layout.activity_cloud_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentHostBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not a FragmentContainerView throws ClassCastException here.
    FragmentContainerView view = (FragmentContainerView) rootView;
    return new FragmentHostBinding(view, view);
  }
}
