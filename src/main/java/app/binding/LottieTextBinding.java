/*
 * Wraps an already-inflated ConstraintLayout holding a Lottie animation view and seven text views:
 * a title plus a first and a second group of title, content and result. bind looks up all eight
 * children by id in a fixed order, stopping at the first one absent and throwing a
 * NullPointerException that names it; when all are found it builds the binding with the root cast
 * to ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LottieTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final TextView firstContent;

  @NonNull
  public final TextView firstResult;

  @NonNull
  public final TextView firstTitle;

  @NonNull
  public final TextView secondContent;

  @NonNull
  public final TextView secondResult;

  @NonNull
  public final TextView secondTitle;

  @NonNull
  public final TextView title;

  private LottieTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animation, @NonNull TextView firstContent,
      @NonNull TextView firstResult, @NonNull TextView firstTitle, @NonNull TextView secondContent,
      @NonNull TextView secondResult, @NonNull TextView secondTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.animation = animation;
    this.firstContent = firstContent;
    this.firstResult = firstResult;
    this.firstTitle = firstTitle;
    this.secondContent = secondContent;
    this.secondResult = secondResult;
    this.secondTitle = secondTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieTextBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The animation view comes from the Lottie library; the cast fails with ClassCastException
      // if the view under this id is of a different class.
      id = ViewIds.animation;
      LottieAnimationView animation =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      // The first group and secondContent and secondResult come from ids of the same name;
      // secondTitle and title below do not.
      id = ViewIds.first_content;
      TextView firstContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstContent == null) {
        break missingId;
      }

      id = ViewIds.first_result;
      TextView firstResult = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstResult == null) {
        break missingId;
      }

      id = ViewIds.first_title;
      TextView firstTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstTitle == null) {
        break missingId;
      }

      id = ViewIds.second_content;
      TextView secondContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondContent == null) {
        break missingId;
      }

      id = ViewIds.second_result;
      TextView secondResult = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondResult == null) {
        break missingId;
      }

      // secondTitle is looked up under the id result and title under result_action, so these two
      // ids do not follow the field names.
      id = ViewIds.result;
      TextView secondTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondTitle == null) {
        break missingId;
      }

      id = ViewIds.result_action;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LottieTextBinding((ConstraintLayout) rootView, animation, firstContent,
          firstResult, firstTitle, secondContent, secondResult, secondTitle, title);
    }
    // Reached only through a break, with id still holding the id whose lookup returned null; for
    // example, if first_result is absent, animation and first_content were found and the message
    // names first_result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
