/*
 * Adds vertical gaps between RecyclerView rows by splitting the spacing in half. One half goes to
 * the bottom of one item and the other to the top of the next, so each inner gap totals both
 * halves.
 */
package lists;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
  private final int spacing;

  public SpacingItemDecoration(int spacing) {
    this.spacing = spacing;
  }

  @Override
  public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
    Intrinsics.checkNotNullParameter(rect, "outRect");
    Intrinsics.checkNotNullParameter(view, "view");
    Intrinsics.checkNotNullParameter(recyclerView, "parent");
    Intrinsics.checkNotNullParameter(state, "state");
    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
    // Without a layout manager or an adapter, the offsets are left untouched.
    if (layoutManager == null) {
      return;
    }
    RecyclerView.Adapter adapter = recyclerView.getAdapter();
    if (adapter == null) {
      return;
    }
    int position = layoutManager.getPosition(view);
    // This is integer division, so spacing 9 gives 4 per side and inner gaps of 8; an odd spacing
    // loses one pixel.
    int i = this.spacing / 2;
    // The first item gets no top spacing and the last item no bottom spacing
    if (position == 0) {
      // With a single item, position 0 is also the last one, yet this branch wins and adds a
      // bottom half.
      rect.set(0, 0, 0, i);
    } else if (position == adapter.getItemCount() - 1) {
      rect.set(0, i, 0, 0);
    } else {
      rect.set(0, i, 0, i);
    }
  }
}
