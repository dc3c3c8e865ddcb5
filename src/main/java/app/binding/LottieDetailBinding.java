package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Has the title, subtitle and animation slots of LottieCardBinding plus value and detail texts.
 * Only the detail text shares its id with that class.
 */
public final class LottieDetailBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final LottieAnimationView animationView;

  public final TextView valueText;

  public final TextView detailText;

  private LottieDetailBinding(ConstraintLayout rootView, TextView titleText, TextView subtitleText,
      LottieAnimationView animationView, TextView valueText, TextView detailText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.animationView = animationView;
    this.valueText = valueText;
    this.detailText = detailText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Five required views are checked in field order. The first null result stops the block, and the
   * remaining ids are neither looked up nor reported.
   */
  public static LottieDetailBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.lottieDetailTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.lottieDetailSubtitle;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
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

      // detailText is bound to ViewIds.description, the same id LottieCardBinding uses for
      // subtitleText.
      id = ViewIds.description;
      TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      return new LottieDetailBinding((ConstraintLayout) rootView, titleText, subtitleText,
          animationView, valueText, detailText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
