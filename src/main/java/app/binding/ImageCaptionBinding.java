/*
 * Wraps an already inflated ConstraintLayout holding an image and two texts. There is no inflate
 * method, so callers build the view and pass it to bind. Lookups run in the order captionIcon,
 * captionTitle, captionText. The first one that returns null ends the chain and is named in the
 * exception.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageCaptionBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView emptyImage;

  public final TextView emptyMessage;

  public final TextView captionText;

  private ImageCaptionBinding(ConstraintLayout rootView, ImageView emptyImage, TextView emptyMessage,
      TextView captionText) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.emptyMessage = emptyMessage;
    this.captionText = captionText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImageCaptionBinding bind(View rootView) {
    int id;
    missingId: {
      // Field names and ids differ here: emptyImage reads ViewIds.captionIcon, and emptyMessage
      // reads ViewIds.captionTitle.
      id = ViewIds.captionIcon;
      ImageView emptyImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = ViewIds.captionTitle;
      TextView emptyMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = ViewIds.captionText;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. Any other root type throws
      // ClassCastException, and only after all three children were found.
      return new ImageCaptionBinding((ConstraintLayout) rootView, emptyImage, emptyMessage, captionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
