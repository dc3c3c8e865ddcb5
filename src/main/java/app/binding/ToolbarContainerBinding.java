package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.rensabex.talsania.ui.views.McToolbar;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the toolbar and content frame plus bindings for three included layouts. Each included
 * binding is built by that layout's own bind.
 */
public final class ToolbarContainerBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final McToolbar toolbar;

  public final FrameLayout contentFrame;

  public final TwoLabelBinding firstInclude;

  public final ProgressCardBinding secondInclude;

  public final BasicItemPairBinding thirdInclude;

  private ToolbarContainerBinding(LinearLayout rootView, McToolbar toolbar,
      FrameLayout contentFrame, TwoLabelBinding firstInclude, ProgressCardBinding secondInclude,
      BasicItemPairBinding thirdInclude) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.contentFrame = contentFrame;
    this.firstInclude = firstInclude;
    this.secondInclude = secondInclude;
    this.thirdInclude = thirdInclude;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ToolbarContainerBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.toolbar;
      McToolbar toolbar = (McToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.toolbarContent;
      FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = ViewIds.firstInclude;
      // Includes are looked up as plain views and passed to their own bind. Here the only check is
      // that the include view exists.
      View firstInclude = ViewBindings.findChildViewById(rootView, id);
      if (firstInclude == null) {
        break missingId;
      }
      // This runs before the second include is looked up, so an error inside the first include is
      // raised before a missing second include is noticed. Exceptions from the nested bind are not
      // caught.
      TwoLabelBinding binding_firstInclude = TwoLabelBinding.bind(firstInclude);

      id = ViewIds.secondInclude;
      View secondInclude = ViewBindings.findChildViewById(rootView, id);
      if (secondInclude == null) {
        break missingId;
      }
      ProgressCardBinding binding_secondInclude = ProgressCardBinding.bind(secondInclude);

      id = ViewIds.thirdInclude;
      View thirdInclude = ViewBindings.findChildViewById(rootView, id);
      if (thirdInclude == null) {
        break missingId;
      }
      // BasicItemPairBinding.bind throws its own NullPointerException naming the missing item's
      // id, not thirdInclude.
      BasicItemPairBinding binding_thirdInclude = BasicItemPairBinding.bind(thirdInclude);

      return new ToolbarContainerBinding((LinearLayout) rootView, toolbar, contentFrame,
          binding_firstInclude, binding_secondInclude, binding_thirdInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
