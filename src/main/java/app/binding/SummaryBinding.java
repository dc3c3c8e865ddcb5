package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rensabex.talsania.R;

/**
 * Binds a ConstraintLayout root with four included rows, each wrapped in its own
 * GuidelineTextBinding, plus two labels.
 */
public final class SummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GuidelineTextBinding firstRow;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final GuidelineTextBinding secondRow;

  @NonNull
  public final GuidelineTextBinding thirdRow;

  @NonNull
  public final GuidelineTextBinding fourthRow;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  private SummaryBinding(@NonNull ConstraintLayout rootView, @NonNull GuidelineTextBinding firstRow,
      @NonNull ConstraintLayout contentLayout, @NonNull GuidelineTextBinding secondRow,
      @NonNull GuidelineTextBinding thirdRow, @NonNull GuidelineTextBinding fourthRow,
      @NonNull TextView firstLabel, @NonNull TextView secondLabel) {
    this.rootView = rootView;
    this.firstRow = firstRow;
    this.contentLayout = contentLayout;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.first_row;
      View firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }
      // Whatever the nested bind throws propagates from here, before second_row and the labels are
      // looked up.
      GuidelineTextBinding binding_firstRow = GuidelineTextBinding.bind(firstRow);

      // The root doubles as contentLayout. If the root is not a ConstraintLayout, this cast throws
      // ClassCastException before second_row is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.second_row;
      View secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }
      GuidelineTextBinding binding_secondRow = GuidelineTextBinding.bind(secondRow);

      id = R.id.third_row;
      View thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }
      GuidelineTextBinding binding_thirdRow = GuidelineTextBinding.bind(thirdRow);

      id = R.id.fourth_row;
      View fourthRow = ViewBindings.findChildViewById(rootView, id);
      if (fourthRow == null) {
        break missingId;
      }
      GuidelineTextBinding binding_fourthRow = GuidelineTextBinding.bind(fourthRow);

      id = R.id.first_label;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.second_label;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      return new SummaryBinding((ConstraintLayout) rootView, binding_firstRow, contentLayout,
          binding_secondRow, binding_thirdRow, binding_fourthRow, firstLabel, secondLabel);
    }
    // Reached only via a break. id is then the first missing row or label in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
