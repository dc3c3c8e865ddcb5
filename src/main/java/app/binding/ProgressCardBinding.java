/*
 * Binds a progress-card layout that is inflated elsewhere, since only bind is offered. bind looks
 * up the title text, the value text and the progress bar in that order and returns a binding only
 * if all three exist. Otherwise it throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rensabex.talsania.R;

public final class ProgressCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView lblProgress;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final ProgressBar progressBar;

  private ProgressCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView lblProgress,
      @NonNull TextView valueText, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.lblProgress = lblProgress;
    this.valueText = valueText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressCardBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the failing view, and the
    // message after the block resolves that id to a resource name.
    missingId: {
      id = R.id.progress_title_text;
      TextView lblProgress = ViewBindings.findChildViewById(rootView, id);
      if (lblProgress == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast happens only after all three children are found, so a wrong root type
      // surfaces as a ClassCastException rather than as a missing-view error.
      return new ProgressCardBinding((ConstraintLayout) rootView, lblProgress, valueText,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
