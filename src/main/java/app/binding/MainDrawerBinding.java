/*
 * Wraps the main_drawer layout, whose DrawerLayout root holds a content area, three fragment
 * container hosts, two navigation views, two frames, four images and three plain views. inflate
 * builds the tree, optionally attaches it, and passes it to bind; bind looks up fifteen children
 * by id in a fixed order and throws a NullPointerException naming the first one absent.
 * drawerLayout is not a child but the root itself, so it and getRoot() return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import app.resources.BaseResourceIds;
import app.resources.ViewIds;

import com.google.android.material.navigation.NavigationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MainDrawerBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ConstraintLayout contentFragment;

  @NonNull
  public final FragmentContainerView dashboardNavigationHost;

  /**
   * Holds the same object as rootView; bind sets it from the root by a cast, not by an id lookup.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FragmentContainerView leftSlideNavigationHost;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final NavigationView navigationStart;

  @NonNull
  public final NavigationView navigationEnd;

  @NonNull
  public final View dividerView;

  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final FragmentContainerView rightSlideNavigationHost;

  @NonNull
  public final View viewOne;

  @NonNull
  public final View viewTwo;

  private MainDrawerBinding(@NonNull DrawerLayout rootView, @NonNull ConstraintLayout contentFragment,
      @NonNull FragmentContainerView dashboardNavigationHost, @NonNull DrawerLayout drawerLayout,
      @NonNull FragmentContainerView leftSlideNavigationHost, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull FrameLayout frameOne, @NonNull NavigationView navigationStart,
      @NonNull NavigationView navigationEnd,
      @NonNull View dividerView, @NonNull FrameLayout frameTwo,
      @NonNull ImageView thirdImage, @NonNull ImageView fourthImage,
      @NonNull FragmentContainerView rightSlideNavigationHost, @NonNull View viewOne,
      @NonNull View viewTwo) {
    this.rootView = rootView;
    this.contentFragment = contentFragment;
    this.dashboardNavigationHost = dashboardNavigationHost;
    this.drawerLayout = drawerLayout;
    this.leftSlideNavigationHost = leftSlideNavigationHost;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.frameOne = frameOne;
    this.navigationStart = navigationStart;
    this.navigationEnd = navigationEnd;
    this.dividerView = dividerView;
    this.frameTwo = frameTwo;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.rightSlideNavigationHost = rightSlideNavigationHost;
    this.viewOne = viewOne;
    this.viewTwo = viewTwo;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument inflate with a null parent and attachToParent false, so the
    // tree is created detached and the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // without adding it; attaching is a separate addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(BaseResourceIds.main_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDrawerBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.contentFragment;
      ConstraintLayout contentFragment = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentFragment == null) {
        break missingId;
      }

      id = ViewIds.dashboardNavigationHost;
      FragmentContainerView dashboardNavigationHost =
          (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (dashboardNavigationHost == null) {
        break missingId;
      }

      // The root is cast here, after only two lookups have run; if rootView is not a DrawerLayout
      // this throws ClassCastException instead of the missing-view NullPointerException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // The left and right slide hosts are both FragmentContainerView and are checked far apart in
      // the order, so a layout missing both reports the left one.
      id = ViewIds.leftSlideNavigationHost;
      FragmentContainerView leftSlideNavigationHost =
          (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (leftSlideNavigationHost == null) {
        break missingId;
      }

      id = ViewIds.firstImage;
      ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = ViewIds.secondImage;
      ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = ViewIds.frameOne;
      FrameLayout frameOne = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameOne == null) {
        break missingId;
      }

      // The order only decides which absent id the exception names, never which views are
      // required, since all fifteen lookups must succeed.
      id = ViewIds.navigationStart;
      NavigationView navigationStart = (NavigationView) ViewBindings.findChildViewById(rootView, id);
      if (navigationStart == null) {
        break missingId;
      }

      id = ViewIds.navigationEnd;
      NavigationView navigationEnd = (NavigationView) ViewBindings.findChildViewById(rootView, id);
      if (navigationEnd == null) {
        break missingId;
      }

      id = ViewIds.dividerView;
      // dividerView, viewOne and viewTwo are taken as plain View with no cast, so any view class
      // under these ids is accepted.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.frameTwo;
      FrameLayout frameTwo = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameTwo == null) {
        break missingId;
      }

      id = ViewIds.thirdImage;
      ImageView thirdImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = ViewIds.fourthImage;
      ImageView fourthImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = ViewIds.rightSlideNavigationHost;
      FragmentContainerView rightSlideNavigationHost =
          (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (rightSlideNavigationHost == null) {
        break missingId;
      }

      id = ViewIds.viewOne;
      View viewOne = ViewBindings.findChildViewById(rootView, id);
      if (viewOne == null) {
        break missingId;
      }

      id = ViewIds.viewTwo;
      View viewTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewTwo == null) {
        break missingId;
      }

      // Passes rootView twice, as the root and as drawerLayout; arguments must follow the
      // constructor's parameter order, since several share a type and a swap would still compile.
      return new MainDrawerBinding((DrawerLayout) rootView, contentFragment, dashboardNavigationHost, drawerLayout,
          leftSlideNavigationHost, firstImage, secondImage, frameOne, navigationStart, navigationEnd,
          dividerView, frameTwo, thirdImage, fourthImage, rightSlideNavigationHost,
          viewOne, viewTwo);
    }
    // getResourceName gives the full name of the id that failed, for example the one for viewTwo
    // when the other fourteen were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
