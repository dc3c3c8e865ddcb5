/*
 * Binds a ConstraintLayout root that holds a Guideline and three TextViews. Each is looked up by
 * id in a fixed order, and bind throws on the first one missing. Only bind is offered, so callers
 * inflate the layout themselves and pass its root. The fields are fixed for the binding's life.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class GuidelineTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView lblSubtitle;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  private GuidelineTextBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull TextView lblSubtitle, @NonNull TextView textTwo, @NonNull TextView textThree) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.lblSubtitle = lblSubtitle;
    this.textTwo = textTwo;
    this.textThree = textThree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a binding only when all four children are found, and the lookups stop at the first
   * absent one. ViewIds.guideline is also looked up by ItemDetailsBinding.
   */
  @NonNull
  public static GuidelineTextBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = ViewIds.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // firstText, secondText and thirdText fill lblSubtitle through textThree. ScrollFormBinding also
      // binds secondText, as its subtitle.
      id = ViewIds.firstText;
      TextView lblSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (lblSubtitle == null) {
        break missingId;
      }

      id = ViewIds.secondText;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = ViewIds.thirdText;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Any other root type throws ClassCastException,
      // and it does so only after all four lookups have succeeded.
      return new GuidelineTextBinding((ConstraintLayout) rootView, guideline, lblSubtitle, textTwo,
          textThree);
    }
    // Reached only through a break, with id left at the failing lookup. For example, if guideline
    // is found but firstText is absent, the message gives firstText's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
