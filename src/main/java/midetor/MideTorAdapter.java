package midetor;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.IconTextBinding;
import app.extensions2.ViewExtensionsKt;
import app.resources.AppResourceIds;

import com.rensabex.talsania.core.data.SensorType;
import com.rensabex.talsania.ui.lists.RecyclerListAdapter;

import functions.l_2;

import yi.k_2;

public final class MideTorAdapter extends RecyclerListAdapter {
   private final l_2 onClick;

   public MideTorAdapter(l_2 onClick) {
      k_2.g(onClick, "onClick");
      super(null, null, 3, null);
      this.onClick = onClick;
   }

   public static final l_2 getOnClick(MideTorAdapter adapter) {
      return adapter.onClick;
   }

   /**
    * position must lie within getItems(), and every item must be a SensorType or the cast fails.
    */
   public void bindItem(SensorViewHolder holder, int position) {
      k_2.g(holder, "holder");
      holder.bind((SensorType)this.getItems().get(position));
   }

   @Override
   public SensorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      k_2.g(parent, "parent");
      // Inflated with attachToRoot false; RecyclerView attaches the row itself.
      IconTextBinding binding = IconTextBinding.inflate(ViewExtensionsKt.getLayoutInflater(parent), parent, false);
      k_2.f(binding, "inflate(...)");
      return new SensorViewHolder(binding);
   }

   @Override
   public int getItemCount() {
      // Counts the same list bindItem reads, so every bound position has an item.
      return this.getItems().size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // Holders come from onCreateViewHolder, so the cast to SensorViewHolder holds.
      this.bindItem((SensorViewHolder)holder, position);
   }

   public final class SensorViewHolder extends RecyclerView.ViewHolder {
      private final IconTextBinding binding;

      public SensorViewHolder(IconTextBinding binding) {
         k_2.g(binding, "binding");
         super(binding.getRoot());
         this.binding = binding;
      }

      // Forwards a click on a sensor row to the adapter's callback.
      private static final void onDeviceClick(MideTorAdapter adapter, SensorType device, View view) {
         k_2.g(adapter, "this$0");
         k_2.g(device, "$device");
         MideTorAdapter.getOnClick(adapter).j(device);
      }

      public final void bind(SensorType device) {
         k_2.g(device, "device");
         IconTextBinding binding = this.binding;
         MideTorAdapter adapter = MideTorAdapter.this;
         // The content description carries the sensor name, so screen readers announce which
         // sensor the row is.
         binding.getRoot().setContentDescription(binding.getRoot().getContext().getString(AppResourceIds.sensorContentDescription, device.getName()));
         binding.label.setText(device.getName());
         // The listener captures this device, and rebinding a recycled row replaces it, so a click
         // reports the row's current item.
         binding.getRoot().setOnClickListener(view -> onDeviceClick(adapter, device, view));
      }
   }
}
