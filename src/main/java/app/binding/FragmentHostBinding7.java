package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;

import app.resources.BaseResourceIds;
import androidx.viewbinding.ViewBinding;

/**
 * rootView and fragmentContainer are the same object. The layout's root is the container itself,
 * so bind looks up no children.
 */
public final class FragmentHostBinding7 implements ViewBinding {
  private final FragmentContainerView rootView;

  public final FragmentContainerView fragmentContainer;

  private FragmentHostBinding7(FragmentContainerView rootView,
      FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  public FragmentContainerView getRoot() {
    return rootView;
  }

  /**
   * Returns an unattached view built with no parent for layout params.
   */
  public static FragmentHostBinding7 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentHostBinding7 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(BaseResourceIds.fragmentHost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentHostBinding7 bind(View rootView) {
    // Without this check, casting null would succeed and a binding holding null views would be
    // returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FragmentContainerView view = (FragmentContainerView) rootView;
    return new FragmentHostBinding7(view, view);
  }
}
