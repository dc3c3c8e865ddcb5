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

/**
 * The root is typed as View because it is the caller's parent, not a view inflated as a standalone
 * root.
 */
public final class FrameTextBinding3 implements ViewBinding {
  private final View rootView;

  public final FrameLayout contentFrame;

  public final TextView firstText;

  public final TextView secondText;

  private FrameTextBinding3(View rootView, FrameLayout contentFrame, TextView firstText,
      TextView secondText) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The two-argument inflate adds the layout's views straight into parent. parent is therefore
   * required, and it becomes the root passed to bind.
   */
  public static FrameTextBinding3 inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    inflater.inflate(BaseResourceIds.frameText, parent);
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
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      // secondText is bound to ViewIds.label, which RadioRowBinding uses for its titleText.
      id = ViewIds.label;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new FrameTextBinding3(rootView, contentFrame, firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
