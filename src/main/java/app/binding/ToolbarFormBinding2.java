package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;

import com.rensabex.talsania.ui.views.McToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds an existing view tree only, since there is no inflate method. The caller must pass a root
 * that is a ConstraintLayout.
 */
public final class ToolbarFormBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView labelAction;

  @NonNull
  public final TextView result;

  @NonNull
  public final TextView resultAction;

  @NonNull
  public final McToolbar toolbar;

  private ToolbarFormBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView label,
      @NonNull TextView labelAction, @NonNull TextView result, @NonNull TextView resultAction,
      @NonNull McToolbar toolbar) {
    this.rootView = rootView;
    this.label = label;
    this.labelAction = labelAction;
    this.result = result;
    this.resultAction = resultAction;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarFormBinding2 bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Ids are checked in the order label, label_action, result, result_action, toolbar. The
    // exception names the first one absent.
    missingId: {
      id = ViewIds.label;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ViewIds.label_action;
      TextView labelAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelAction == null) {
        break missingId;
      }

      id = ViewIds.result;
      TextView result = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = ViewIds.result_action;
      TextView resultAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resultAction == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      McToolbar toolbar = (McToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a missing child is reported
      // before a wrong root type.
      return new ToolbarFormBinding2((ConstraintLayout) rootView, label, labelAction, result,
          resultAction, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
