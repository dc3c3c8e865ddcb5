/*
 * Wraps an inflated shape_image layout: a ConstraintLayout root with a Group, a plain ImageView, a
 * Material ShapeableImageView, a text label and a divider view. inflate builds the tree and passes
 * it to bind, which finds each child by id and throws a NullPointerException naming the first one
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.resources.BaseResourceIds;
import app.resources.ViewIds;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds shape_image. The fields label and divider come from the ids title and item_separator,
 * not from ids with matching names.
 */
public final class ShapeImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group references other views by id rather than drawing anything itself, yet
   * it is still required here and bind fails if it is absent.
   */
  @NonNull
  public final Group background;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final ShapeableImageView shapeImage;

  @NonNull
  public final TextView label;

  @NonNull
  public final View divider;

  private ShapeImageBinding(@NonNull ConstraintLayout rootView, @NonNull Group background,
      @NonNull ImageView imgAdd, @NonNull ShapeableImageView shapeImage, @NonNull TextView label,
      @NonNull View divider) {
    this.rootView = rootView;
    this.background = background;
    this.imgAdd = imgAdd;
    this.shapeImage = shapeImage;
    this.label = label;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShapeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached with the parent used only for layout params, then attaches through addView
    // if asked, which needs a non-null parent.
    View root = inflater.inflate(BaseResourceIds.shape_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShapeImageBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Checks background, imgAdd, image_mask, title, item_separator in that order. The first absent
    // id is the one named in the exception.
    missingId: {
      id = ViewIds.background;
      Group background = (Group) ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // imgAdd is taken from the id image.
      id = ViewIds.image;
      ImageView imgAdd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = ViewIds.image_mask;
      // The cast needs the Material ShapeableImageView type or a subclass; a plain ImageView under
      // image_mask throws ClassCastException.
      ShapeableImageView shapeImage =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (shapeImage == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ViewIds.item_separator;
      // divider is a plain View with no cast, so any view class under item_separator is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new ShapeImageBinding((ConstraintLayout) rootView, background, imgAdd, shapeImage, label,
          divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
