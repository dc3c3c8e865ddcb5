/*
 * Binds a LinearLayout-rooted row with three TextViews, found by id and exposed as
 * lblTemplateName, lblTemplateDescription and lblValues. inflate creates the view detached, adds
 * it to parent when attachToParent is true, and calls bind. bind looks up the three labels in
 * order and throws at the first one missing, naming its resource. Otherwise it casts the root and
 * returns a binding whose fields are all non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.BaseResourceIds;
import app.resources.ViewIds;

public final class ThreeLabelRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblTemplateName;

  @NonNull
  public final TextView lblTemplateDescription;

  @NonNull
  public final TextView lblValues;

  private ThreeLabelRowBinding(@NonNull LinearLayout rootView, @NonNull TextView lblTemplateName,
      @NonNull TextView lblTemplateDescription, @NonNull TextView lblValues) {
    this.rootView = rootView;
    this.lblTemplateName = lblTemplateName;
    this.lblTemplateDescription = lblTemplateDescription;
    this.lblValues = lblValues;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeLabelRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root rather than parent, so bind searches the new row.
    View root = inflater.inflate(BaseResourceIds.three_label_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order first_label, second_label, third_label. If more than one label is
   * missing, the error names the earliest in that order.
   */
  @NonNull
  public static ThreeLabelRowBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The first_label id fills lblTemplateName, second_label fills lblTemplateDescription, and
      // third_label fills lblValues.
      id = ViewIds.first_label;
      TextView lblTemplateName = ViewBindings.findChildViewById(rootView, id);
      if (lblTemplateName == null) {
        break missingId;
      }

      id = ViewIds.second_label;
      TextView lblTemplateDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblTemplateDescription == null) {
        break missingId;
      }

      id = ViewIds.third_label;
      TextView lblValues = ViewBindings.findChildViewById(rootView, id);
      if (lblValues == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all three labels are found, so a wrong root type
      // surfaces as ClassCastException rather than as a missing-view error.
      return new ThreeLabelRowBinding((LinearLayout) rootView, lblTemplateName, lblTemplateDescription, lblValues);
    }
    // Reached only through a break, so id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
