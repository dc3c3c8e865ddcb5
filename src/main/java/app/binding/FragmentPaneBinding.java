/*
 * Binds a layout whose root is a FragmentContainerView, exposing it both as the root and as
 * fragmentContainer. inflate creates the view without attaching it, adds it to parent only when
 * asked, then calls bind, which just checks for null and casts.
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

public final class FragmentPaneBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private FragmentPaneBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaneBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the view gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false lets the inflater use parent for layout params and leaves
    // attaching to the check below.
    View root = inflater.inflate(BaseResourceIds.fragment_pane, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaneBinding bind(@NonNull View rootView) {
    // A cast of null succeeds silently, so this check is what keeps a null root from producing
    // null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FragmentContainerView fragmentContainer = (FragmentContainerView) rootView;

    return new FragmentPaneBinding((FragmentContainerView) rootView, fragmentContainer);
  }
}
