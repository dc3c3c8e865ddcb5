/*
 * Connects the activity_container layout to code. inflate builds the view tree, bind checks its
 * root and casts it, and the constructor stores that one FragmentContainerView under both fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import app.resources.BaseResourceIds;

import androidx.viewbinding.ViewBinding;
import com.rensabex.talsania.R;

/**
 * The layout is a single FragmentContainerView, so the root and lightDetailsNavHost are the same
 * object.
 */
public final class ActivityContainerBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView lightDetailsNavHost;

  private ActivityContainerBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView lightDetailsNavHost) {
    this.rootView = rootView;
    this.lightDetailsNavHost = lightDetailsNavHost;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards means bind always receives the inflated
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_container, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view class fails here with ClassCastException.
    FragmentContainerView lightDetailsNavHost = (FragmentContainerView) rootView;

    return new ActivityContainerBinding(lightDetailsNavHost, lightDetailsNavHost);
  }
}
