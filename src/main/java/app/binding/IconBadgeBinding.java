/*
 * Wraps an inflated icon_badge layout, holding its FrameLayout root and four required children so
 * callers reach them through fields instead of repeated id lookups. inflate builds the view tree
 * and hands it to bind, which looks up each child by id in a fixed order and either builds the
 * binding or throws naming the first absent id. Three more public fields are second names for
 * three of the looked-up views, so both names point to one object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.BaseResourceIds;
import app.resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconBadgeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView prefixIcon;

  @NonNull
  public final ConstraintLayout root;

  /** The switch picture, the more-actions icon and the described row, as the switch rows name them. */
  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ConstraintLayout container;

  private IconBadgeBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon,
      @NonNull TextView label, @NonNull ImageView prefixIcon, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
    this.prefixIcon = prefixIcon;
    this.root = root;
    // imageTwo, imageOne and container are not looked up on their own; they hold the same objects
    // as icon, prefixIcon and root, so a change made through either name shows in both.
    this.imageTwo = icon;
    this.imageOne = prefixIcon;
    this.container = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params and attaching is left to addView below; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(BaseResourceIds.icon_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconBadgeBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.badge_icon;
      // icon comes from the id badge_icon and label from badge_label; each cast throws
      // ClassCastException if the view found under that id is of another type.
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.badge_label;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ViewIds.prefix_icon;
      ImageView prefixIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (prefixIcon == null) {
        break missingId;
      }

      id = ViewIds.root;
      ConstraintLayout root = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      return new IconBadgeBinding((FrameLayout) rootView, icon, label, prefixIcon, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
