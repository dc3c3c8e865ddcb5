/*
 * Gives typed access to the BaseResourceIds.fragmentScreen layout, whose root view is the
 * navigation host. inflate creates the view and hands it to bind, which only checks for null and
 * casts. bind can also wrap a view inflated elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;

import app.resources.BaseResourceIds;
import androidx.viewbinding.ViewBinding;

/**
 * Root and registrationNavigationHost are one FragmentContainerView, and there are no child views to look
 * up.
 */
public final class FragmentScreenBinding implements ViewBinding {
  private final FragmentContainerView rootView;

  public final FragmentContainerView registrationNavigationHost;

  private FragmentScreenBinding(FragmentContainerView rootView,
      FragmentContainerView registrationNavigationHost) {
    this.rootView = rootView;
    this.registrationNavigationHost = registrationNavigationHost;
  }

  @Override
  public FragmentContainerView getRoot() {
    return rootView;
  }

  public static FragmentScreenBinding inflate(LayoutInflater inflater) {
    // This overload passes no parent, so the root takes no layout parameters from a container and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  public static FragmentScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(BaseResourceIds.fragmentScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentScreenBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here rather than the missing-view message
    // used by the lookup-based bindings.
    FragmentContainerView view = (FragmentContainerView) rootView;
    return new FragmentScreenBinding(view, view);
  }
}
