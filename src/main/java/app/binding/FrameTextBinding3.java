/*
 * Binds the component_info layout, which is inflated straight into a caller-supplied parent and
 * then looked up from that parent. The binding's root is therefore the parent itself, typed as
 * plain View. The three children are located by id in a fixed order: contentFrame, firstText, then
 * label. Any missing child stops the chain, and the first absent id is named in a
 * NullPointerException.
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
import com.rensabex.talsania.R;

public final class FrameTextBinding3 implements ViewBinding {
  private final View rootView;

  public final FrameLayout contentFrame;

  public final TextView lblComponentName;

  public final TextView lblComponentDescription;

  private FrameTextBinding3(View rootView, FrameLayout contentFrame, TextView lblComponentName,
      TextView lblComponentDescription) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.lblComponentName = lblComponentName;
    this.lblComponentDescription = lblComponentDescription;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FrameTextBinding3 inflate(LayoutInflater inflater, ViewGroup parent) {
    // Null is rejected because the views are attached to the parent and then searched from it.
    // There is no standalone root to fall back on.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the views to parent, so they become its children and
    // bind(parent) can find them.
    inflater.inflate(R.layout.component_info, parent);
    return bind(parent);
  }

  public static FrameTextBinding3 bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.contentFrame;
      FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = ViewIds.firstText;
      TextView lblComponentName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lblComponentName == null) {
        break missingId;
      }

      // lblComponentDescription is bound to ViewIds.label, which RadioRowBinding uses for its titleText.
      id = ViewIds.label;
      TextView lblComponentDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lblComponentDescription == null) {
        break missingId;
      }

      return new FrameTextBinding3(rootView, contentFrame, lblComponentName, lblComponentDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
