/*
 * Wraps an inflated ConstraintLayout with a title, a list and an McToolbar, exposed as public
 * fields once bind succeeds. bind passes the root and each id to b_2.a in the order recyclerTitle,
 * recyclerList, toolbar. The first null result ends the labeled block, and the id left in id is
 * turned into a resource name for the exception.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.rensabex.talsania.ui.views.McToolbar;

import app.resources.ViewIds;
import o3.a_2;
import o3.b_2;

public final class RecyclerToolbarBinding implements a_2 {
  private final ConstraintLayout rootView;

  public final TextView titleText;

  public final RecyclerView recyclerView;

  public final McToolbar toolbar;

  private RecyclerToolbarBinding(ConstraintLayout rootView, TextView titleText,
      RecyclerView recyclerView, McToolbar toolbar) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RecyclerToolbarBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.recyclerTitle;
      TextView titleText = (TextView) b_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.recyclerList;
      RecyclerView recyclerView = (RecyclerView) b_2.a(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The toolbar uses the same ViewIds.toolbar as RecyclerPageBinding.
      id = ViewIds.toolbar;
      McToolbar toolbar = (McToolbar) b_2.a(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast comes after all three lookups. A root that is not a ConstraintLayout
      // therefore surfaces as ClassCastException only when every child was found.
      return new RecyclerToolbarBinding((ConstraintLayout) rootView, titleText, recyclerView,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
