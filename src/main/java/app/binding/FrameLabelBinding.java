/*
 * Binds the BaseResourceIds.frameLabel layout, a FrameLayout root with one TextView found under
 * ViewIds.frameLabel. inflate always goes through bind, so a layout without that TextView fails
 * during inflate rather than when the field is first used.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.resources.BaseResourceIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameLabelBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView labelText;

  private FrameLabelBinding(FrameLayout rootView, TextView labelText) {
    this.rootView = rootView;
    this.labelText = labelText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FrameLabelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view as the layout root even when a parent is given. The
    // optional addView then attaches it.
    View root = inflater.inflate(BaseResourceIds.frameLabel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FrameLabelBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.frameLabel;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new FrameLabelBinding((FrameLayout) rootView, labelText);
    }
    // This line is reached only through the break, with id set to ViewIds.frameLabel. The resource
    // name gives the exception a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
