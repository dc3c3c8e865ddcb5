/*
 * Binds a summary layout on a ConstraintLayout root that holds four included rows, each wrapped in
 * its own GuidelineTextBinding, plus two text labels. bind is the only entry point. It finds each
 * included row in order and binds it before looking up the next, then finds the two labels. It
 * returns a binding only when every lookup succeeds, and otherwise reports the first id it cannot
 * find, by resource name, in a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rensabex.talsania.R;

public final class SummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Included layouts are held as their own bindings, so their inner views are reached through
   * these fields rather than directly on this class.
   */
  @NonNull
  public final GuidelineTextBinding layoutPreviousReading;

  @NonNull
  public final ConstraintLayout containerEnergyReport;

  @NonNull
  public final GuidelineTextBinding layoutCurrentReading;

  @NonNull
  public final GuidelineTextBinding layoutIntervalReading;

  @NonNull
  public final GuidelineTextBinding layoutTotalBurningHours;

  @NonNull
  public final TextView lblReportDate;

  @NonNull
  public final TextView secondLabel;

  private SummaryBinding(@NonNull ConstraintLayout rootView, @NonNull GuidelineTextBinding layoutPreviousReading,
      @NonNull ConstraintLayout containerEnergyReport, @NonNull GuidelineTextBinding layoutCurrentReading,
      @NonNull GuidelineTextBinding layoutIntervalReading, @NonNull GuidelineTextBinding layoutTotalBurningHours,
      @NonNull TextView lblReportDate, @NonNull TextView secondLabel) {
    this.rootView = rootView;
    this.layoutPreviousReading = layoutPreviousReading;
    this.containerEnergyReport = containerEnergyReport;
    this.layoutCurrentReading = layoutCurrentReading;
    this.layoutIntervalReading = layoutIntervalReading;
    this.layoutTotalBurningHours = layoutTotalBurningHours;
    this.lblReportDate = lblReportDate;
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
      View layoutPreviousReading = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreviousReading == null) {
        break missingId;
      }
      // The nested bind runs on the found row view, so that row's own children are resolved here,
      // before second_row is searched.
      GuidelineTextBinding binding_firstRow = GuidelineTextBinding.bind(layoutPreviousReading);

      // The root doubles as containerEnergyReport. If the root is not a ConstraintLayout, this cast throws
      // ClassCastException before second_row is checked.
      ConstraintLayout containerEnergyReport = (ConstraintLayout) rootView;

      id = R.id.second_row;
      View layoutCurrentReading = ViewBindings.findChildViewById(rootView, id);
      if (layoutCurrentReading == null) {
        break missingId;
      }
      GuidelineTextBinding binding_secondRow = GuidelineTextBinding.bind(layoutCurrentReading);

      id = R.id.third_row;
      View layoutIntervalReading = ViewBindings.findChildViewById(rootView, id);
      if (layoutIntervalReading == null) {
        break missingId;
      }
      GuidelineTextBinding binding_thirdRow = GuidelineTextBinding.bind(layoutIntervalReading);

      id = R.id.fourth_row;
      View layoutTotalBurningHours = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotalBurningHours == null) {
        break missingId;
      }
      GuidelineTextBinding binding_fourthRow = GuidelineTextBinding.bind(layoutTotalBurningHours);

      // The labels are checked only after all four rows, so a missing label is reported only when
      // every row was found.
      id = R.id.first_label;
      TextView lblReportDate = ViewBindings.findChildViewById(rootView, id);
      if (lblReportDate == null) {
        break missingId;
      }

      id = R.id.second_label;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      // The root appears twice, as getRoot and as containerEnergyReport; both are the same
      // ConstraintLayout instance.
      return new SummaryBinding((ConstraintLayout) rootView, binding_firstRow, containerEnergyReport,
          binding_secondRow, binding_thirdRow, binding_fourthRow, lblReportDate, secondLabel);
    }
    // This line is reached only by a break, with id naming the lookup that failed, for example
    // third_row when that include is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
