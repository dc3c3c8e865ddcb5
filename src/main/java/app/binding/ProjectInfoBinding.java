/*
 * Wraps a layout whose whole content is a ProjectInfoView root, with no child views to look up.
 * inflate builds the view and bind only null-checks and casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rensabex.talsania.ui.views.ProjectInfoView;

import com.rensabex.talsania.R;

public final class ProjectInfoBinding implements ViewBinding {
  @NonNull
  private final ProjectInfoView rootView;

  private ProjectInfoBinding(@NonNull ProjectInfoView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProjectInfoView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.project_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectInfoBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so this explicit check gives a named
    // NullPointerException for a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new ProjectInfoBinding((ProjectInfoView) rootView);
  }

}
