/*
 * Turns expandable-list children whose value is a ZoneListItem.ZoneSensor into clickable sensor
 * rows. The list calls isViewType to send an item here, createViewHolder to inflate an
 * ItemDetailBinding row, and the holder's bind to fill it. Binding reads the sensor and its
 * optional SolnoTix2, then sets the texts, icons, visibilities and accessibility descriptions. It
 * also installs click listeners that hand the sensor to the two callbacks kept on the delegate.
 * onSensorClick is required, while a null onMoreClick hides the more-actions icon.
 */
package app.expandable.delegates;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.DiffUtil;

import app.binding.ItemDetailBinding;
import app.extensions2.ViewExtensionsKt;
import app.model2.SolnoTix2;
import app.model2.Sensor;
import app.model2.ZoneListItem;
import app.resources.AppResourceIds;
import app.resources.DimenIds;

import com.rensabex.talsania.ui.lists.expandable.Child;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import lists.BindableViewHolder;
import lists.ListItemDelegate;

public final class SensorItemDelegate implements ListItemDelegate {

   /**
    * Required row-tap callback that receives the bound Sensor; the constructor rejects null, so
    * handlers call it without a check.
    */
   private final Function1 onSensorClick;

   /**
    * Optional more-actions callback; null hides icon1 during binding and turns its click into a
    * no-op.
    */
   private final Function1 onMoreClick;

   public SensorItemDelegate( final Function1 onSensorClick,  final Function1 onMoreClick) {

      Intrinsics.checkNotNullParameter((Object)onSensorClick, "onSensorClick");
      this.onSensorClick = (Function1)onSensorClick;
      this.onMoreClick = (Function1)onMoreClick;
   }

   // Accessors used by the view holder's click handlers.
   public static final Function1 getOnSensorClick( final SensorItemDelegate delegate) {
      return delegate.onSensorClick;
   }

   public static final Function1 getOnMoreClick( final SensorItemDelegate delegate) {
      return delegate.onMoreClick;
   }

   @Override
   public BindableViewHolder createViewHolder( final ViewGroup parent) {

      Intrinsics.checkNotNullParameter((Object)parent, "parent");
      // The row is inflated with attachToRoot false because RecyclerView attaches the holder's
      // view itself.
      final ItemDetailBinding binding = ItemDetailBinding.inflate( ViewExtensionsKt.getLayoutInflater(parent), parent, false);
      Intrinsics.checkNotNullExpressionValue((Object)binding, "inflate(...)");
      return (BindableViewHolder)(new SensorViewHolder(binding));
   }

   @Override
   public boolean isViewType( final Object item) {

      Intrinsics.checkNotNullParameter((Object)item, "item");
      // Only Child wrappers holding a ZoneSensor match, and bindItem casts on that basis without
      // checking, so loosening this test would make binding throw ClassCastException.
      return item instanceof Child && ((Child)item).getValue() instanceof ZoneListItem.ZoneSensor;
   }

   @Override
   public DiffUtil.ItemCallback getItemCallback() {
      // Diffing uses the shared default callback from ListItemDelegate; no sensor-specific
      // comparison is defined here.
      return ListItemDelegate.DefaultDelegate.defaultCallback(this);
   }

   /**
    * This is a non-static inner class so bindItem can reach the enclosing delegate's callbacks.
    */
   private final class SensorViewHolder extends BindableViewHolder {

      private final ItemDetailBinding binding;

      public SensorViewHolder( final ItemDetailBinding binding) {
         super(binding.getRoot());

         Intrinsics.checkNotNullParameter((Object)binding, "binding");

         final FrameLayout root = binding.getRoot();
         Intrinsics.checkNotNullExpressionValue((Object)root, "getRoot(...)");
         this.binding = binding;
      }

      private static final void onMoreActionsClicked( final SensorItemDelegate this$0,  final Sensor $sensor,  final View it) {

         Intrinsics.checkNotNullParameter((Object)this$0, "this$0");
         Intrinsics.checkNotNullParameter((Object)$sensor, "$sensor");
         // The callback is read at click time and skipped when absent.
         final Function1 onMoreClick = SensorItemDelegate.getOnMoreClick(this$0);
         if(onMoreClick != null) {
            onMoreClick.invoke($sensor);
         }

      }

      private static final void onItemClicked( final SensorItemDelegate this$0,  final Sensor $sensor,  final View it) {

         Intrinsics.checkNotNullParameter((Object)this$0, "this$0");
         Intrinsics.checkNotNullParameter((Object)$sensor, "$sensor");
         // This is called without a null check, because the constructor guarantees onSensorClick
         // is non-null.
         SensorItemDelegate.getOnSensorClick(this$0).invoke($sensor);
      }

      @Override
      public void bind( final Object item) {
         // The cast relies on isViewType having sent only Child items to this delegate.
         this.bindItem((Child)item);
      }

      public void bindItem( final Child item) {

         Intrinsics.checkNotNullParameter((Object)item, "item");

         final SensorItemDelegate this$0 = SensorItemDelegate.this;

         final Sensor sensor = ((ZoneListItem.ZoneSensor)item.getValue()).getSensor();
         // solnoTix may be null, but sensor is dereferenced directly.
         final SolnoTix2 solnoTix = ((ZoneListItem.ZoneSensor)item.getValue()).getSolnoTix();
         final ItemDetailBinding itemBinding;
         itemBinding = this.binding;
         itemBinding.text2.setText((CharSequence)sensor.getType().getName());
         // A row without a SolnoTix2 gets a null label text, and that label is hidden below.
         itemBinding.text1.setText((CharSequence)(solnoTix != null
               ? solnoTix.getName() : null));
         // A calibrated SolnoTix2 gets the calibrated icon; an uncalibrated one gets the plain
         // icon.
         itemBinding.icon2
               .setImageResource(solnoTix != null && solnoTix.isCalibrated()
                     ? DimenIds.solnoTixCalibratedIcon : DimenIds.solnoTixIcon);
         View target = itemBinding.text1;
         Intrinsics.checkNotNullExpressionValue((Object)target, "lblSolnoTixName");
         // 0 is View.VISIBLE and 8 is View.GONE, which also frees the space in the layout; for a
         // sensor without SolnoTix2, both text1 and icon2 become GONE.
         target.setVisibility(solnoTix != null ? 0 : 8);
         target = itemBinding.icon2;
         Intrinsics.checkNotNullExpressionValue((Object)target, "iconSolnoTix");
         target.setVisibility(solnoTix != null ? 0 : 8);
         target = itemBinding.icon1;
         Intrinsics.checkNotNullExpressionValue((Object)target, "icMoreActions");
         // The more-actions icon appears only when an onMoreClick callback was supplied.
         target.setVisibility(SensorItemDelegate.getOnMoreClick(this$0) != null ? 0 : 8);
         // Listeners are reassigned on every bind so a recycled holder captures the current
         // sensor, not one bound earlier.
         itemBinding.icon1.setOnClickListener(v -> onMoreActionsClicked(this$0, sensor, v));
         // Both accessibility descriptions insert the sensor type name into format string
         // resources.
         itemBinding.icon1.setContentDescription((CharSequence)itemBinding.getRoot().getContext()
               .getString(AppResourceIds.sensorMoreActionsDescription, new Object[]{sensor.getType().getName()}));
         itemBinding.container.setContentDescription((CharSequence)itemBinding.getRoot().getContext()
               .getString(AppResourceIds.sensorItemDescription, new Object[]{sensor.getType().getName()}));
         itemView.setOnClickListener(v -> onItemClicked(this$0, sensor, v));

      }
   }
}
