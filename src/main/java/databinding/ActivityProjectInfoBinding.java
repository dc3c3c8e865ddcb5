/*
 * Binds the activity_project_info layout. inflate creates the tree, bind casts its root to
 * FragmentContainerView, and getRoot returns that view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import app.resources.BaseResourceIds;
import com.rensabex.talsania.R;

/**
 * The layout's root is itself the FragmentContainerView, so rootView and projectInfoNavHost refer to the
 * same view.
 */
public final class ActivityProjectInfoBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView projectInfoNavHost;

  private ActivityProjectInfoBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView projectInfoNavHost) {
    this.rootView = rootView;
    this.projectInfoNavHost = projectInfoNavHost;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProjectInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the view is added to no view
    // group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProjectInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. The view is added in the next step when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_project_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProjectInfoBinding bind(@NonNull View rootView) {
    // A null argument throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FragmentContainerView throws ClassCastException.
    FragmentContainerView projectInfoNavHost = (FragmentContainerView) rootView;

    return new ActivityProjectInfoBinding(projectInfoNavHost, projectInfoNavHost);
  }
}
