/*
 * Builds typed access to the BaseResourceIds.imageCaptionCard layout: a FrameLayout root holding
 * an icon, a caption and a ConstraintLayout content area. inflate creates the root, optionally
 * adds it to the parent and then runs bind. bind resolves cardIcon, cardCaption and cardContent in
 * that order. The result is either a binding with all three views set or a NullPointerException
 * naming the first id that could not be found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.BaseResourceIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageCaptionCardBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView iconView;

  public final TextView captionText;

  public final ConstraintLayout contentLayout;

  private ImageCaptionCardBinding(FrameLayout rootView, ImageView iconView, TextView captionText,
      ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.captionText = captionText;
    this.contentLayout = contentLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ImageCaptionCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Parent is used here only for layout parameters. With attachToRoot set to false, the inflater
    // returns the card root, which bind needs, instead of the parent.
    View root = inflater.inflate(BaseResourceIds.imageCaptionCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageCaptionCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.cardIcon;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.cardCaption;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = ViewIds.cardContent;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root cast happens last, so a missing child is reported before a wrong root type would
      // be.
      return new ImageCaptionCardBinding((FrameLayout) rootView, iconView, captionText,
          contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
