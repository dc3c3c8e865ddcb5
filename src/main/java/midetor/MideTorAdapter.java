/*
 * RecyclerView adapter that shows each SensorType as a labeled row and passes tapped sensors to
 * the onClick function given at construction. onCreateViewHolder inflates one IconTextBinding per
 * row. onBindViewHolder routes through bindItem to the holder's bind, which sets the label,
 * accessibility description and click listener from the item at that position.
 */
package midetor;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.IconTextBinding;
import app.extensions2.ViewExtensionsKt;
import app.resources.AppResourceIds;

import com.rensabex.talsania.core.data.SensorType;
import com.rensabex.talsania.ui.lists.RecyclerListAdapter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class MideTorAdapter extends RecyclerListAdapter {
   private final Function1 onClick;

   public MideTorAdapter(Function1 onClick) {
      // Starts with an empty item list; getItemCount and bindItem both read getItems(), so rows
      // appear only once the base class holds items.
      super(java.util.Collections.emptyList(), null);
      Intrinsics.checkNotNullParameter(onClick, "onClick");
      this.onClick = onClick;
   }

   /**
    * Static accessor letting the nested holder reach the private callback.
    */
   public static final Function1 getOnClick(MideTorAdapter adapter) {
      return adapter.onClick;
   }

   public void bindItem(SensorViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      holder.bind((SensorType)this.getItems().get(position));
   }

   @Override
   public SensorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // attachToParent is false because RecyclerView adds the row view itself.
      IconTextBinding binding = IconTextBinding.inflate(ViewExtensionsKt.getLayoutInflater(parent), parent, false);
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
      return new SensorViewHolder(binding);
   }

   @Override
   public int getItemCount() {
      return this.getItems().size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The cast holds because onCreateViewHolder creates only SensorViewHolder instances.
      this.bindItem((SensorViewHolder)holder, position);
   }

   public final class SensorViewHolder extends RecyclerView.ViewHolder {
      private final IconTextBinding binding;

      public SensorViewHolder(IconTextBinding binding) {
         super(binding.getRoot());
         Intrinsics.checkNotNullParameter(binding, "binding");
         this.binding = binding;
      }

      // Forwards a click on a sensor row to the adapter's callback.
      private static final void onDeviceClick(MideTorAdapter adapter, SensorType device, View view) {
         Intrinsics.checkNotNullParameter(adapter, "this$0");
         Intrinsics.checkNotNullParameter(device, "$device");
         MideTorAdapter.getOnClick(adapter).invoke(device);
      }

      public final void bind(SensorType device) {
         Intrinsics.checkNotNullParameter(device, "device");
         IconTextBinding binding = this.binding;
         MideTorAdapter adapter = MideTorAdapter.this;
         // Formats the sensor name into a string resource so screen readers announce the row.
         binding.getRoot().setContentDescription(binding.getRoot().getContext().getString(AppResourceIds.sensorContentDescription, device.getName()));
         binding.label.setText(device.getName());
         // The listener is replaced on every bind, so a recycled row reports the device it now
         // shows rather than an earlier one.
         binding.getRoot().setOnClickListener(view -> onDeviceClick(adapter, device, view));
      }
   }
}
