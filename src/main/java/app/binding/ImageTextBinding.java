/*
 * Creates or wraps a ConstraintLayout holding an image and a label. Both inflate overloads inflate
 * the image_text layout and hand the new root to bind. bind finds the two required views among the
 * root's descendants and throws, naming the first one missing. The one-argument overload inflates
 * with no parent and never attaches.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.BaseResourceIds;
import app.resources.ViewIds;

/**
 * Binding for a ConstraintLayout holding a required loaderIV and label.
 */
public final class ImageTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView loaderIV;

  @NonNull
  public final TextView label;

  private ImageTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView loaderIV,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.loaderIV = loaderIV;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, which
    // is what bind needs. Attaching is done separately with addView, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(BaseResourceIds.image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextBinding bind(@NonNull View rootView) {
    int id;
    // A missing view jumps past the return with id set to the ID that failed; the icon is checked
    // before the label.
    missingId: {
      id = ViewIds.image_text_icon;
      ImageView loaderIV = ViewBindings.findChildViewById(rootView, id);
      if (loaderIV == null) {
        break missingId;
      }

      id = ViewIds.image_text_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new ImageTextBinding((ConstraintLayout) rootView, loaderIV, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
