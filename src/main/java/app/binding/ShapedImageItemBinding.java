/*
 * Inflates the shaped_image_item layout into a parent, or wraps an existing root, and holds
 * references to its avatar, close button and label. inflate always delegates to bind, so both
 * paths check the same three IDs and yield the same kind of object. A missing view ends in a
 * NullPointerException naming its resource ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.BaseResourceIds;
import app.resources.ViewIds;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding for the shaped image item: a LinearLayout root whose avatar, closeBtn and label descendants
 * are all required.
 */
public final class ShapedImageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView label;

  private ShapedImageItemBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView avatar, @NonNull ImageView closeBtn, @NonNull TextView label) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.closeBtn = closeBtn;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShapedImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the false flag makes inflate return the item's
    // own root. That root is added to the parent only when attachToParent is true.
    View root = inflater.inflate(BaseResourceIds.shaped_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShapedImageItemBinding bind(@NonNull View rootView) {
    // Lookups run avatar, closeBtn, label. If several are missing, only the first is reported.
    int id;
    missingId: {
      id = ViewIds.item_avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // closeBtn is found under the item_icon ID, so the view with that ID must be an ImageView,
      // or this assignment throws ClassCastException.
      id = ViewIds.item_icon;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = ViewIds.item_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast even after all three lookups succeed.
      return new ShapedImageItemBinding((LinearLayout) rootView, avatar, closeBtn, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
