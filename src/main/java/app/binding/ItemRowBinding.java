/*
 * Binds the views of a list-row layout to typed fields, so callers skip repeated findViewById
 * calls. inflate builds the row and passes it to bind. bind looks up each required child in a
 * fixed order and either returns a fully populated binding or throws, naming the first id it could
 * not find. The root ConstraintLayout is exposed twice, as getRoot and as contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rensabex.talsania.R;
import app.resources.ViewIds;

public final class ItemRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView lblProjectName;

  @NonNull
  public final ImageView leadIcon;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView trailIcon;

  @NonNull
  public final TextView projectSyncStatus;

  @NonNull
  public final ImageView projectStatusImage;

  private ItemRowBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull TextView lblProjectName, @NonNull ImageView leadIcon,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView trailIcon,
      @NonNull TextView projectSyncStatus, @NonNull ImageView projectStatusImage) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.lblProjectName = lblProjectName;
    this.leadIcon = leadIcon;
    this.contentLayout = contentLayout;
    this.trailIcon = trailIcon;
    this.projectSyncStatus = projectSyncStatus;
    this.projectStatusImage = projectStatusImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attach false lets the inflater create the row's layout params for
    // that parent. A true attachToParent then adds the row explicitly and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRowBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the most recent lookup, so leaving this labeled block early lets
    // the code after it report exactly which view was missing. Only the return inside the block
    // skips that error path.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.item_title_text;
      TextView lblProjectName = ViewBindings.findChildViewById(rootView, id);
      if (lblProjectName == null) {
        break missingId;
      }

      id = R.id.lead_icon;
      ImageView leadIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadIcon == null) {
        break missingId;
      }

      // No lookup happens here: the root itself serves as contentLayout, and a root that is not a
      // ConstraintLayout throws ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.trail_icon;
      ImageView trailIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailIcon == null) {
        break missingId;
      }

      id = R.id.item_subtitle_text;
      TextView projectSyncStatus = ViewBindings.findChildViewById(rootView, id);
      if (projectSyncStatus == null) {
        break missingId;
      }

      id = ViewIds.projectStatusImage;
      ImageView projectStatusImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (projectStatusImage == null) {
        break missingId;
      }

      return new ItemRowBinding((ConstraintLayout) rootView, barrier, lblProjectName, leadIcon,
          contentLayout, trailIcon, projectSyncStatus, projectStatusImage);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message. For
    // example, a missing lead_icon is reported by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
