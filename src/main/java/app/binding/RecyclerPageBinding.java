/*
 * Wraps an inflated ConstraintLayout holding a RecyclerView and an McToolbar, and only bind
 * creates an instance. Each child is obtained by passing the root and its id to b_2.a, then cast
 * and checked for null. pageList is resolved before toolbar, so the exception names whichever is
 * absent first.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.rensabex.talsania.ui.views.McToolbar;

import app.resources.ViewIds;
import o3.a_2;
import o3.b_2;

public final class RecyclerPageBinding implements a_2 {
  private final ConstraintLayout rootView;

  public final RecyclerView recyclerView;

  public final McToolbar toolbar;

  private RecyclerPageBinding(ConstraintLayout rootView, RecyclerView recyclerView,
      McToolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RecyclerPageBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.pageList;
      // A null result here counts as a missing view and ends the chain with id set to pageList.
      RecyclerView recyclerView = (RecyclerView) b_2.a(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      McToolbar toolbar = (McToolbar) b_2.a(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new RecyclerPageBinding((ConstraintLayout) rootView, recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
