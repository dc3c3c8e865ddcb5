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

/**
 * Binds the main_drawer layout, whose root is itself the drawer, to typed fields. Once a binding
 * is constructed, every field holds a view.
 */
public final class MainDrawerBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ConstraintLayout appBar;

  @NonNull
  public final FragmentContainerView contentContainer;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FragmentContainerView drawerHeader;

  @NonNull
  public final ImageView drawerIcon;

  @NonNull
  public final ImageView env;

  @NonNull
  public final FrameLayout fading;

  @NonNull
  public final NavigationView navigation;

  @NonNull
  public final NavigationView navigationEnd;

  @NonNull
  public final View navigationMenuItemSeparator;

  @NonNull
  public final FrameLayout overlay;

  @NonNull
  public final ImageView overlayCommission;

  @NonNull
  public final ImageView overlayDecommission;

  @NonNull
  public final FragmentContainerView progress;

  @NonNull
  public final View separator;

  @NonNull
  public final View separatorApp;

  private MainDrawerBinding(@NonNull DrawerLayout rootView, @NonNull ConstraintLayout appBar,
      @NonNull FragmentContainerView contentContainer, @NonNull DrawerLayout drawerLayout,
      @NonNull FragmentContainerView drawerHeader, @NonNull ImageView drawerIcon,
      @NonNull ImageView env, @NonNull FrameLayout fading, @NonNull NavigationView navigation,
      @NonNull NavigationView navigationEnd,
      @NonNull View navigationMenuItemSeparator, @NonNull FrameLayout overlay,
      @NonNull ImageView overlayCommission, @NonNull ImageView overlayDecommission,
      @NonNull FragmentContainerView progress, @NonNull View separator,
      @NonNull View separatorApp) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentContainer = contentContainer;
    this.drawerLayout = drawerLayout;
    this.drawerHeader = drawerHeader;
    this.drawerIcon = drawerIcon;
    this.env = env;
    this.fading = fading;
    this.navigation = navigation;
    this.navigationEnd = navigationEnd;
    this.navigationMenuItemSeparator = navigationMenuItemSeparator;
    this.overlay = overlay;
    this.overlayCommission = overlayCommission;
    this.overlayDecommission = overlayDecommission;
    this.progress = progress;
    this.separator = separator;
    this.separatorApp = separatorApp;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so nothing is attached and the root's layout params are not
   * resolved against any container.
   */
  @NonNull
  public static MainDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view by hand. This way bind() gets the
    // layout's own root, not the parent the inflater returns when it attaches.
    View root = inflater.inflate(BaseResourceIds.main_drawer, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDrawerBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Lookups run in field order and stop at the first null, so later views are never looked up
    // and id names the first missing one.
    missingId: {
      id = ViewIds.app_bar;
      ConstraintLayout appBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.content_container;
      FragmentContainerView contentContainer =
          (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // The drawer is the root itself, so it needs no lookup and can never be reported missing. A
      // root of another type fails this cast with ClassCastException, after only two lookups.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = ViewIds.drawer_header;
      FragmentContainerView drawerHeader =
          (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (drawerHeader == null) {
        break missingId;
      }

      id = ViewIds.drawer_icon;
      ImageView drawerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (drawerIcon == null) {
        break missingId;
      }

      id = ViewIds.env;
      ImageView env = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (env == null) {
        break missingId;
      }

      id = ViewIds.fading;
      FrameLayout fading = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fading == null) {
        break missingId;
      }

      id = ViewIds.navigation;
      NavigationView navigation = (NavigationView) ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = ViewIds.navigation_end;
      NavigationView navigationEnd = (NavigationView) ViewBindings.findChildViewById(rootView, id);
      if (navigationEnd == null) {
        break missingId;
      }

      id = ViewIds.navigation_menu_item_separator;
      View navigationMenuItemSeparator = ViewBindings.findChildViewById(rootView, id);
      if (navigationMenuItemSeparator == null) {
        break missingId;
      }

      id = ViewIds.overlay;
      FrameLayout overlay = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = ViewIds.overlay_commission;
      ImageView overlayCommission = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (overlayCommission == null) {
        break missingId;
      }

      id = ViewIds.overlay_decommission;
      ImageView overlayDecommission = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (overlayDecommission == null) {
        break missingId;
      }

      id = ViewIds.progress;
      FragmentContainerView progress =
          (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ViewIds.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = ViewIds.separator_app;
      View separatorApp = ViewBindings.findChildViewById(rootView, id);
      if (separatorApp == null) {
        break missingId;
      }

      // rootView and drawerLayout are the same object, so getRoot() and drawerLayout always agree.
      return new MainDrawerBinding((DrawerLayout) rootView, appBar, contentContainer, drawerLayout,
          drawerHeader, drawerIcon, env, fading, navigation, navigationEnd,
          navigationMenuItemSeparator, overlay, overlayCommission, overlayDecommission, progress,
          separator, separatorApp);
    }
    // Turns the numeric id into its resource name for the message. This throws
    // Resources.NotFoundException if the root's resources have no entry for the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking a required id surfaces to callers as NullPointerException, not as a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
