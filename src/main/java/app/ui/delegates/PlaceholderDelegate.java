/*
 * Renders ListItem.Placeholder entries as a fixed inflated view. The holder keeps no binding, and
 * its bind only checks the item for null, so nothing changes per item. isViewType claims only
 * Placeholder items, and diffing uses the shared default callback.
 */
package app.ui.delegates;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;

import app.binding.ViewPlaceholderBinding;
import app.extensions2.ViewExtensionsKt;
import lists.BindableViewHolder;
import lists.ListItemDelegate;

import kotlin.jvm.internal.Intrinsics;

public final class PlaceholderDelegate implements ListItemDelegate {

   private final class PlaceholderViewHolder extends BindableViewHolder {
      public PlaceholderViewHolder(ViewPlaceholderBinding binding) {
         super(binding.getRoot());
         Intrinsics.checkNotNullParameter(binding, "binding");
         Intrinsics.checkNotNullExpressionValue(binding.getRoot(), "getRoot(...)");
      }

      /**
       * Placeholders show no item data, so binding only enforces that the item is non-null.
       */
      public void bind(ListItem.Placeholder item) {
         Intrinsics.checkNotNullParameter(item, "item");
      }

      @Override
      public void bind(Object data) {
         // Any item that is not a Placeholder fails this cast, so items must be selected through
         // isViewType first.
         bind((ListItem.Placeholder) data);
      }
   }

   @Override
   public BindableViewHolder createViewHolder(ViewGroup parent) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      ViewPlaceholderBinding inflate = ViewPlaceholderBinding.inflate(ViewExtensionsKt.getLayoutInflater(parent), parent, false);
      Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
      return new PlaceholderViewHolder(inflate);
   }

   @Override
   public DiffUtil.ItemCallback getItemCallback() {
      return ListItemDelegate.DefaultDelegate.defaultCallback(this);
   }

   @Override
   public boolean isViewType(Object item) {
      Intrinsics.checkNotNullParameter(item, "item");
      return item instanceof ListItem.Placeholder;
   }
}
