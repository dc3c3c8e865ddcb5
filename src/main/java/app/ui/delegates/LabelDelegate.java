/*
 * Renders ListItem.Label entries in a compound list: isViewType claims only Label items,
 * createViewHolder inflates a SingleTextBinding, and the holder copies the label's text into its
 * text view. Diffing uses the shared default item callback for this delegate.
 */
package app.ui.delegates;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;

import app.extensions2.ViewExtensionsKt;
import app.binding.SingleTextBinding;
import lists.BindableViewHolder;
import lists.ListItemDelegate;

import kotlin.jvm.internal.Intrinsics;

public final class LabelDelegate implements ListItemDelegate {

   private final class LabelViewHolder extends BindableViewHolder {

      private final SingleTextBinding binding;

      public LabelViewHolder(SingleTextBinding binding) {
         super(binding.getRoot());
         Intrinsics.checkNotNullParameter(binding, "binding");
         Intrinsics.checkNotNullExpressionValue(binding.getRoot(), "getRoot(...)");
         this.binding = binding;
      }


      public void bind(ListItem.Label item) {
         Intrinsics.checkNotNullParameter(item, "item");
         this.binding.textView.setText(item.getText());
      }

      /**
       * The cast throws ClassCastException for anything but a Label, so this holder must only
       * receive items that isViewType accepted.
       */
      @Override
      public void bind(Object data) {
         bind((ListItem.Label) data);
      }
   }

   @Override
   public BindableViewHolder createViewHolder(ViewGroup parent) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // Inflating against the parent with attachToRoot false gives correct layout params while
      // leaving it to the RecyclerView to add the view.
      SingleTextBinding inflate = SingleTextBinding.inflate(ViewExtensionsKt.getLayoutInflater(parent), parent, false);
      Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
      return new LabelViewHolder(inflate);
   }

   @Override
   public DiffUtil.ItemCallback getItemCallback() {
      return ListItemDelegate.DefaultDelegate.defaultCallback(this);
   }

   @Override
   public boolean isViewType(Object item) {
      Intrinsics.checkNotNullParameter(item, "item");
      return item instanceof ListItem.Label;
   }
}
