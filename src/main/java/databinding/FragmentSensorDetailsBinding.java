/*
 * Binds the fragment_sensor_details layout into sixteen typed child references plus its
 * LinearLayout root. inflate creates the view tree and calls bind, which searches for each child
 * by id in the same order as the constructor's parameters and breaks out of a labeled block at the
 * first miss. The id left in id at that point is turned into a resource name for the
 * NullPointerException message. A binding object is returned only when every child was found, so
 * all public fields are non-null after construction.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import com.rensabex.talsania.ui.views.BasicItemView;
import com.rensabex.talsania.ui.views.DetailsView;
import com.rensabex.talsania.ui.views.McToolbar;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.rensabex.talsania.R;

public final class FragmentSensorDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BasicItemView actionItemAddSolnoTix;

  @NonNull
  public final BasicItemView actionItemCalibrate;

  @NonNull
  public final BasicItemView actionItemRename;

  @NonNull
  public final BasicItemView actionItemDismiss;

  @NonNull
  public final TextView sensorTypeTv;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView daylightOccupancyTv;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final DetailsView devicesNoView;

  @NonNull
  public final DetailsView occupancyAreaView;

  @NonNull
  public final DetailsView solnoTixNameView;

  @NonNull
  public final LinearLayout solnoTixControlLayout;

  @NonNull
  public final TextView lblSolnoTixNote;

  @NonNull
  public final ImageView sensorTypeIcon;

  @NonNull
  public final TextView btnRemove;

  @NonNull
  public final McToolbar toolbar;

  /**
   * Fields are assigned positionally, and several parameters share a type: four BasicItemView,
   * three DetailsView, four TextView, and two LinearLayout besides the root. Swapped arguments of
   * the same type would compile without error.
   */
  private FragmentSensorDetailsBinding(@NonNull LinearLayout rootView, @NonNull BasicItemView actionItemAddSolnoTix,
      @NonNull BasicItemView actionItemCalibrate, @NonNull BasicItemView actionItemRename, @NonNull BasicItemView actionItemDismiss,
      @NonNull TextView sensorTypeTv, @NonNull LinearLayout contentLayout, @NonNull TextView daylightOccupancyTv,
      @NonNull Guideline guideline, @NonNull DetailsView devicesNoView, @NonNull DetailsView occupancyAreaView,
      @NonNull DetailsView solnoTixNameView, @NonNull LinearLayout solnoTixControlLayout, @NonNull TextView lblSolnoTixNote,
      @NonNull ImageView sensorTypeIcon, @NonNull TextView btnRemove, @NonNull McToolbar toolbar) {
    this.rootView = rootView;
    this.actionItemAddSolnoTix = actionItemAddSolnoTix;
    this.actionItemCalibrate = actionItemCalibrate;
    this.actionItemRename = actionItemRename;
    this.actionItemDismiss = actionItemDismiss;
    this.sensorTypeTv = sensorTypeTv;
    this.contentLayout = contentLayout;
    this.daylightOccupancyTv = daylightOccupancyTv;
    this.guideline = guideline;
    this.devicesNoView = devicesNoView;
    this.occupancyAreaView = occupancyAreaView;
    this.solnoTixNameView = solnoTixNameView;
    this.solnoTixControlLayout = solnoTixControlLayout;
    this.lblSolnoTixNote = lblSolnoTixNote;
    this.sensorTypeIcon = sensorTypeIcon;
    this.btnRemove = btnRemove;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached.
   */
  @NonNull
  public static FragmentSensorDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSensorDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root rather than the parent.
    // Attaching is done by addView only when asked, and asking with a null parent calls addView on
    // null.
    View root = inflater.inflate(R.layout.fragment_sensor_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSensorDetailsBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      // The four action items are found by the generic ids basicItem1 to basicItem4, which map in
      // order to the add, calibrate, rename and dismiss fields.
      id = ViewIds.basicItem1;
      BasicItemView actionItemAddSolnoTix = ViewBindings.findChildViewById(rootView, id);
      if (actionItemAddSolnoTix == null) {
        break missingId;
      }

      id = ViewIds.basicItem2;
      BasicItemView actionItemCalibrate = ViewBindings.findChildViewById(rootView, id);
      if (actionItemCalibrate == null) {
        break missingId;
      }

      id = ViewIds.basicItem3;
      BasicItemView actionItemRename = ViewBindings.findChildViewById(rootView, id);
      if (actionItemRename == null) {
        break missingId;
      }

      id = ViewIds.basicItem4;
      BasicItemView actionItemDismiss = ViewBindings.findChildViewById(rootView, id);
      if (actionItemDismiss == null) {
        break missingId;
      }

      id = ViewIds.detailsTitle;
      TextView sensorTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (sensorTypeTv == null) {
        break missingId;
      }

      id = ViewIds.detailsContent;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.detailsSubtitle;
      TextView daylightOccupancyTv = ViewBindings.findChildViewById(rootView, id);
      if (daylightOccupancyTv == null) {
        break missingId;
      }

      // The Guideline is a view in the tree, so it is looked up like the others, and a layout
      // without it fails binding too.
      id = ViewIds.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.details1;
      DetailsView devicesNoView = ViewBindings.findChildViewById(rootView, id);
      if (devicesNoView == null) {
        break missingId;
      }

      id = ViewIds.details2;
      DetailsView occupancyAreaView = ViewBindings.findChildViewById(rootView, id);
      if (occupancyAreaView == null) {
        break missingId;
      }

      id = ViewIds.details3;
      DetailsView solnoTixNameView = ViewBindings.findChildViewById(rootView, id);
      if (solnoTixNameView == null) {
        break missingId;
      }

      id = ViewIds.detailsExtra;
      LinearLayout solnoTixControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (solnoTixControlLayout == null) {
        break missingId;
      }

      id = ViewIds.detailsLabel;
      TextView lblSolnoTixNote = ViewBindings.findChildViewById(rootView, id);
      if (lblSolnoTixNote == null) {
        break missingId;
      }

      id = ViewIds.detailsImage;
      ImageView sensorTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (sensorTypeIcon == null) {
        break missingId;
      }

      // btnRemove is a TextView found by the detailsCaption id; the field name and the id name
      // differ.
      id = ViewIds.detailsCaption;
      TextView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      McToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast happens only here, after every child was found. A root that is not a
      // LinearLayout throws ClassCastException instead of the NullPointerException below.
      return new FragmentSensorDetailsBinding((LinearLayout) rootView, actionItemAddSolnoTix, actionItemCalibrate, actionItemRename, actionItemDismiss, sensorTypeTv,
          contentLayout, daylightOccupancyTv, guideline, devicesNoView, occupancyAreaView, solnoTixNameView, solnoTixControlLayout, lblSolnoTixNote,
          sensorTypeIcon, btnRemove, toolbar);
    }
    // The local variable missingId does not clash with the block label of the same name, because
    // Java keeps labels and variables in separate namespaces. getResourceName throws
    // Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
