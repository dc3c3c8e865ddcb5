/*
 * Binds the customer-support layout to typed fields. inflate builds the view and hands it to bind,
 * which casts that one root view and fills both fields with it.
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
import com.rensabex.talsania.R;

/**
 * The layout's root is itself the reportProblemNavHost, so getRoot() and reportProblemNavHost refer to the same view.
 */
public final class FragmentContainerBinding8 implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView reportProblemNavHost;

  private FragmentContainerBinding8(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView reportProblemNavHost) {
    this.rootView = rootView;
    this.reportProblemNavHost = reportProblemNavHost;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContainerBinding8 bind(@NonNull View rootView) {
    // A null view fails here with a NullPointerException naming rootView, before the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is ever not a FragmentContainerView.
    FragmentContainerView reportProblemNavHost = (FragmentContainerView) rootView;

    return new FragmentContainerBinding8((FragmentContainerView) rootView, reportProblemNavHost);
  }

  @NonNull
  public static FragmentContainerBinding8 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContainerBinding8 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that it comes back as the layout root, and is then added
    // by hand. When attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_customer_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
