/*
 * Wraps an inflated ConstraintLayout with six required children: three texts around a Lottie
 * animation, plus btnTryAgain and actionButton, both typed as TextView. bind resolves them in a
 * fixed order: lottieDetailTitle, lottieDetailSubtitle, lottieDetailAnimation, lottieDetailValue,
 * description, then actionButton. It stops at the first null. Only a complete set reaches the
 * private constructor, so every public field is non-null once bind returns.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LottieDetailBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView titleText;

  public final TextView descriptionText;

  public final LottieAnimationView animationView;

  public final TextView valueText;

  public final TextView btnTryAgain;

  public final TextView actionButton;

  private LottieDetailBinding(ConstraintLayout rootView, TextView titleText, TextView descriptionText,
      LottieAnimationView animationView, TextView valueText, TextView btnTryAgain, TextView actionButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.animationView = animationView;
    this.valueText = valueText;
    this.btnTryAgain = btnTryAgain;
    this.actionButton = actionButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LottieDetailBinding bind(View rootView) {
    int id;
    missingId: {
      // Each step writes id before searching, so after a break id always holds the failing id.
      // Reordering these steps changes which id is reported when a layout is missing several
      // views.
      id = ViewIds.lottieDetailTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.lottieDetailSubtitle;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ViewIds.lottieDetailAnimation;
      LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = ViewIds.lottieDetailValue;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // btnTryAgain is bound to ViewIds.description, the same id LottieCardBinding uses for
      // descriptionText.
      id = ViewIds.description;
      TextView btnTryAgain = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      // actionButton is read as a TextView, so a Button, which extends TextView, also satisfies
      // the cast.
      id = ViewIds.actionButton;
      TextView actionButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new LottieDetailBinding((ConstraintLayout) rootView, titleText, descriptionText,
          animationView, valueText, btnTryAgain, actionButton);
    }
    // For example, a layout lacking both lottieDetailValue and actionButton reports
    // lottieDetailValue, because the chain stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
