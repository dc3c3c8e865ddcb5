/*
 * Wraps an already inflated ConstraintLayout and exposes a barrier, two images and two texts found
 * among its descendants. bind is the only way to build an instance. It looks up each required view
 * by ID and constructs the binding only when every lookup succeeds. Otherwise it throws, naming
 * the ID that failed. All fields are final, so the references stay fixed for the life of the
 * object.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class BarrierImagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView imageA;

  @NonNull
  public final ImageView imageB;

  @NonNull
  public final TextView textA;

  @NonNull
  public final TextView textB;

  private BarrierImagesBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ImageView imageA, @NonNull ImageView imageB, @NonNull TextView textA,
      @NonNull TextView textB) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.imageA = imageA;
    this.imageB = imageB;
    this.textA = textA;
    this.textB = textB;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarrierImagesBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID just tried, so the
    // throw below reports that ID. Checks run barrier, first image, second image, then both texts,
    // so a layout missing both images names only first_image.
    missingId: {
      id = ViewIds.images_barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.first_image;
      ImageView imageA = ViewBindings.findChildViewById(rootView, id);
      if (imageA == null) {
        break missingId;
      }

      id = ViewIds.second_image;
      ImageView imageB = ViewBindings.findChildViewById(rootView, id);
      if (imageB == null) {
        break missingId;
      }

      id = ViewIds.primary_text;
      TextView textA = ViewBindings.findChildViewById(rootView, id);
      if (textA == null) {
        break missingId;
      }

      id = ViewIds.secondary_text;
      TextView textB = ViewBindings.findChildViewById(rootView, id);
      if (textB == null) {
        break missingId;
      }

      // The cast requires the passed view to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException, even after all five lookups succeeded.
      return new BarrierImagesBinding((ConstraintLayout) rootView, barrier, imageA, imageB, textA,
          textB);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
