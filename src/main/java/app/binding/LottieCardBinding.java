/*
 * Wraps an inflated ConstraintLayout that shows a title, a message and a Lottie animation, and
 * offers only bind as an entry point. bind walks lottieCardTitle, description and
 * lottieCardAnimation in that order. id is updated before each lookup, so the exception after the
 * labeled block names the id that failed.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LottieCardBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView titleText;

  public final TextView messageText;

  public final LottieAnimationView animationView;

  private LottieCardBinding(ConstraintLayout rootView, TextView titleText, TextView messageText,
      LottieAnimationView animationView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.messageText = messageText;
    this.animationView = animationView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LottieCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.lottieCardTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The messageText field is bound to ViewIds.description. LottieDetailBinding and
      // ScrollDetailBinding2 bind other fields to the same id.
      id = ViewIds.description;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = ViewIds.lottieCardAnimation;
      // The view under lottieCardAnimation must be a LottieAnimationView or a subclass. Any other
      // type throws ClassCastException instead of the missing-view message.
      LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      return new LottieCardBinding((ConstraintLayout) rootView, titleText, messageText,
          animationView);
    }
    // For example, if only the animation is absent, id equals ViewIds.lottieCardAnimation at this
    // point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
