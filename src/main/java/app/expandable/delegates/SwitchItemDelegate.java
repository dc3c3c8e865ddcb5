/*
 * Turns expandable-list children whose value is a ZoneListItem.ZoneSwitch into clickable switch
 * rows built on IconBadgeBinding. Routing, inflation and binding follow the list's isViewType,
 * createViewHolder and bind sequence. Binding sets the title, then applies a switch-type image and
 * content description from getSwitchTypeResources. It then wires the root and more-actions clicks
 * to the delegate's callbacks with the bound Switch2. The more-actions icon needs both the item's
 * hasOptions flag and a non-null onMoreClick.
 */
package app.expandable.delegates;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.DiffUtil;

import app.binding.IconBadgeBinding;
import app.extensions2.ViewExtensionsKt;
import app.model2.SwitchTypeResources;
import app.model2.Switch2;
import app.model2.ZoneListItem;
import app.resources.AppResourceIds;

import com.rensabex.talsania.ui.common.FunctionsKt;
import com.rensabex.talsania.ui.lists.expandable.Child;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import lists.BindableViewHolder;
import lists.ListItemDelegate;

public final class SwitchItemDelegate implements ListItemDelegate {


   /**
    * Required tap callback; the constructor rejects null, so the root click handler invokes it
    * unchecked.
    */
   private final Function1 onSwitchClick;

   /**
    * Optional callback for the more-actions image; it may be null.
    */
   private final Function1 onMoreClick;

   public SwitchItemDelegate( final Function1 onSwitchClick,  final Function1 onMoreClick) {

      Intrinsics.checkNotNullParameter((Object)onSwitchClick, "onSwitchClick");
      this.onSwitchClick = (Function1)onSwitchClick;
      this.onMoreClick = (Function1)onMoreClick;
   }

   // Accessors used by the view holder's click handlers.
   public static final Function1 getOnSwitchClick( final SwitchItemDelegate delegate) {
      return delegate.onSwitchClick;
   }

   public static final Function1 getOnMoreClick( final SwitchItemDelegate delegate) {
      return delegate.onMoreClick;
   }

   @Override
   public BindableViewHolder createViewHolder( final ViewGroup parent) {

      Intrinsics.checkNotNullParameter((Object)parent, "parent");

      // The row is inflated with attachToRoot false because RecyclerView attaches the holder's
      // view itself.
      final IconBadgeBinding binding = IconBadgeBinding.inflate(ViewExtensionsKt.getLayoutInflater(parent),
            parent, false);
      Intrinsics.checkNotNullExpressionValue((Object)binding, "inflate(...)");
      return (BindableViewHolder)(new SwitchViewHolder(binding));
   }

   @Override
   public boolean isViewType( final Object item) {

      Intrinsics.checkNotNullParameter((Object)item, "item");
      // Only Child wrappers holding a ZoneSwitch match, and bindItem casts its value to ZoneSwitch
      // on that basis.
      return item instanceof Child && ((Child)item).getValue() instanceof ZoneListItem.ZoneSwitch;
   }

   @Override
   public DiffUtil.ItemCallback getItemCallback() {
      return ListItemDelegate.DefaultDelegate.defaultCallback(this);
   }

   /**
    * This is a non-static inner class so bindItem can read the enclosing delegate's callbacks.
    */
   private final class SwitchViewHolder extends BindableViewHolder {

      private final IconBadgeBinding binding;

      public SwitchViewHolder( final IconBadgeBinding binding) {
         super(binding.getRoot());

         Intrinsics.checkNotNullParameter((Object)binding, "binding");


         final FrameLayout root = binding.getRoot();
         Intrinsics.checkNotNullExpressionValue((Object)root, "getRoot(...)");
         this.binding = binding;
      }

      private static final void onSwitchClicked( final SwitchItemDelegate this$0,
            final Switch2 $switch,  final View it) {

         Intrinsics.checkNotNullParameter((Object)this$0, "this$0");
         Intrinsics.checkNotNullParameter((Object)$switch, "$switch");
         SwitchItemDelegate.getOnSwitchClick(this$0).invoke($switch);
      }

      private static final void onMoreActionsClicked( final SwitchItemDelegate this$0,
            final Switch2 $switch,  final View it) {

         Intrinsics.checkNotNullParameter((Object)this$0, "this$0");
         Intrinsics.checkNotNullParameter((Object)$switch, "$switch");
         // The callback is read at click time and skipped when null.
         final Function1 onMoreClick = SwitchItemDelegate.getOnMoreClick(this$0);
         if(onMoreClick != null) {
            onMoreClick.invoke($switch);
         }

      }

      @Override
      public void bind( final Object item) {
         // The cast relies on isViewType having sent only Child items here.
         this.bindItem((Child)item);
      }

      public void bindItem( final Child item) {

         Intrinsics.checkNotNullParameter((Object)item, "item");
         final SwitchItemDelegate this$0 = SwitchItemDelegate.this;

         final Switch2 switchItem = ((ZoneListItem.ZoneSwitch)item.getValue()).getSwitchItem();
         // hasOptions comes from the list item and, together with the callback, controls the
         // more-actions icon.
         final boolean hasOptions = ((ZoneListItem.ZoneSwitch)item.getValue()).getHasOptions();
         final IconBadgeBinding itemBinding;

         itemBinding = this.binding;
         itemBinding.label.setText((CharSequence)switchItem.getType().getTitle());
         // The switch type is mapped to an image and a content-description resource, and both are
         // applied to imageTwo.
         SwitchTypeResources switchResources = FunctionsKt.getSwitchTypeResources(switchItem.getType().getSwitchType());
         final ImageView switchImage = itemBinding.imageTwo;
         Intrinsics.checkNotNullExpressionValue((Object)switchImage, "switchImage");
         ViewExtensionsKt.setContentDescriptionRes((View)switchImage, switchResources.getContentDescriptionRes());
         itemBinding.imageTwo.setImageResource(switchResources.getImageRes());
         // The root listener is reset on each bind so a recycled holder reports the current
         // switch.
         itemBinding.getRoot().setOnClickListener(v -> onSwitchClicked(this$0, switchItem, v));
         itemBinding.container
               .setContentDescription((CharSequence)itemBinding.getRoot().getContext().getString(AppResourceIds.switchItemDescription, new Object[]{switchItem.getType().getTitle()}));
         View moreActions = itemBinding.imageOne;
         Intrinsics.checkNotNullExpressionValue((Object)moreActions, "icMoreActions");
         // 0 is View.VISIBLE and 8 is View.GONE. If hasOptions is true but onMoreClick is null,
         // the icon is GONE; if both hold, it is VISIBLE.
         moreActions.setVisibility(hasOptions && SwitchItemDelegate.getOnMoreClick(this$0) != null ? 0 : 8);
         itemBinding.imageOne.setContentDescription((CharSequence)itemBinding.getRoot().getContext()
               .getString(AppResourceIds.switchMoreActionsDescription, new Object[]{switchItem.getType().getTitle()}));
         // The listener is set even when the icon is GONE, where it receives no taps.
         itemBinding.imageOne.setOnClickListener(v -> onMoreActionsClicked(this$0, switchItem, v));

      }
   }
}
