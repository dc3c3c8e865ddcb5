/*
 * Builds a compound list adapter whose delegate list always begins with the value, label and
 * placeholder delegates, followed by any caller-supplied delegates in their given order. The
 * varargs form turns its array into a list and reuses the list constructor.
 */
package app.ui.delegates;

import lists.ListItemDelegate;

import com.rensabex.talsania.ui.lists.CompoundRecyclerListAdapter;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class CompoundDelegateAdapter extends CompoundRecyclerListAdapter {

   private final List<? extends ListItemDelegate> options;

   public CompoundDelegateAdapter(List<? extends ListItemDelegate> options) {
      super(CollectionsKt.plus(CollectionsKt.listOf(new ValueDelegate(), new LabelDelegate(), new PlaceholderDelegate()), options));
      Intrinsics.checkNotNullParameter(options, "options");
      this.options = options;
   }

   public CompoundDelegateAdapter(ListItemDelegate... options) {
      this(ArraysKt.toList(options));
      Intrinsics.checkNotNullParameter(options, "options");
   }
}
