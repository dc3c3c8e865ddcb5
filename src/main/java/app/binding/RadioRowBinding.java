/*
 * Inflates the BaseResourceIds.radioRow views directly into a given parent and binds them from
 * that parent. getRoot therefore returns the parent, not a separate row view. The radio button and
 * two labels are looked up under rowRadio, label and rowValue, in that order. The first missing
 * one is named in the thrown NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import app.resources.BaseResourceIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RadioRowBinding implements ViewBinding {
  private final View rootView;

  public final RadioButton radioButton;

  public final TextView lblComponentName;

  public final TextView lblLabel;

  private RadioRowBinding(View rootView, RadioButton radioButton, TextView lblComponentName,
      TextView lblLabel) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.lblComponentName = lblComponentName;
    this.lblLabel = lblLabel;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static RadioRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A parent is required: without one there is nothing to attach the row to and no view for bind
    // to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    inflater.inflate(BaseResourceIds.radioRow, parent);
    return bind(parent);
  }

  public static RadioRowBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.rowRadio;
      RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // lblComponentName uses ViewIds.label, the same id FrameTextBinding3 uses for secondText.
      id = ViewIds.label;
      TextView lblComponentName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lblComponentName == null) {
        break missingId;
      }

      // lblLabel comes from ViewIds.rowValue, not from ViewIds.label.
      id = ViewIds.rowValue;
      TextView lblLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lblLabel == null) {
        break missingId;
      }

      // rootView stays uncast as View because it is whatever parent the caller supplied.
      return new RadioRowBinding(rootView, radioButton, lblComponentName, lblLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
