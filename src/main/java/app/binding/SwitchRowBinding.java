/*
 * Binds a row made of a Switch and two TextViews, found by id among the children of whatever view
 * is given as root. Unlike the other bindings here, inflate requires a parent, inflates the layout
 * straight into it, and binds parent itself. The binding's root is therefore the caller's parent,
 * not a view created by this class. bind either returns all three children or throws, naming the
 * first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.BaseResourceIds;
import app.resources.ViewIds;

public final class SwitchRowBinding implements ViewBinding {
  /**
   * Typed as View because the root is whichever view bind receives; no cast is applied to it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView lblComponentName;

  @NonNull
  public final Switch toggle;

  @NonNull
  public final TextView lblComponentDescription;

  private SwitchRowBinding(@NonNull View rootView, @NonNull TextView lblComponentName,
      @NonNull Switch toggle, @NonNull TextView lblComponentDescription) {
    this.rootView = rootView;
    this.lblComponentName = lblComponentName;
    this.toggle = toggle;
    this.lblComponentDescription = lblComponentDescription;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is always needed because it becomes the binding root, so a null parent is
    // rejected up front.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, so there is no attachToParent choice
    // here.
    inflater.inflate(BaseResourceIds.switch_row, parent);
    // Binding parent makes it the root. The toggle, lblComponentName and lblComponentDescription are then searched among
    // parent's children.
    return bind(parent);
  }

  /**
   * Lookup order is toggle, then switch_label, then value. When several are missing, the error
   * names the toggle first.
   */
  @NonNull
  public static SwitchRowBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = ViewIds.toggle;
      Switch toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = ViewIds.switch_label;
      TextView lblComponentName = ViewBindings.findChildViewById(rootView, id);
      if (lblComponentName == null) {
        break missingId;
      }

      id = ViewIds.value;
      TextView lblComponentDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblComponentDescription == null) {
        break missingId;
      }

      // rootView is stored uncast, so any view type works as root as long as the three children
      // are found under it.
      return new SwitchRowBinding(rootView, lblComponentName, toggle, lblComponentDescription);
    }
    // Only reached through a break, with id holding the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
