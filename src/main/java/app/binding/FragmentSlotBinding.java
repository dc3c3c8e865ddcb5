/*
 * Binds a layout whose root is a FragmentContainerView and exposes that same view as
 * solnoTixAddNavigationHost. inflate creates it detached, adds it to parent only on request, and
 * calls bind. bind performs a null check and a cast but no child lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import app.resources.BaseResourceIds;

public final class FragmentSlotBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView solnoTixAddNavigationHost;

  private FragmentSlotBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView solnoTixAddNavigationHost) {
    this.rootView = rootView;
    this.solnoTixAddNavigationHost = solnoTixAddNavigationHost;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSlotBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the result carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the call returns the layout root, which bind then casts.
    View root = inflater.inflate(BaseResourceIds.fragment_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSlotBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the casts, since casting null never throws.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Root and navigation host are one object, so both fields alias the same view.
    FragmentContainerView solnoTixAddNavigationHost = (FragmentContainerView) rootView;

    return new FragmentSlotBinding((FragmentContainerView) rootView, solnoTixAddNavigationHost);
  }
}
