/*
 * Shows a list of gateway types as image-and-text rows and passes the tapped GatewayType to the
 * onClick function given at construction. Items come from RecyclerListAdapter's list, which starts
 * empty; each row holder inflates its own binding, and binding a position sets its label, content
 * description and a click listener tied to that item. Clicks reach onClick through the static
 * accessor, so the holder keeps no copy of it.
 */
package ui.gatewayselection.di;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rensabex.talsania.ui.lists.RecyclerListAdapter;

import app.binding.ImageTextRowBinding;

import app.extensions2.ViewExtensionsKt;

import app.model2.GatewayType;

import app.resources.AppResourceIds;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * Allows to set the list of RecyclerList. Has onClick event to handle the click.
 *
 * @see [app.model2.GatewayType]
 */
public final class GatewayAdapter extends RecyclerListAdapter {
    private final Function1 onClick;

    public GatewayAdapter(Function1 onClick) {
        // Starts with no items, so getItemCount is 0 until the base class's list is replaced.
        super(java.util.Collections.emptyList(), null);
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.onClick = onClick;
    }

    public static final Function1 getOnClick$sdk_release(GatewayAdapter adapter) {
        return adapter.onClick;
    }

    @Override
    public GatewayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ImageTextRowBinding binding = ImageTextRowBinding.inflate(ViewExtensionsKt.getLayoutInflater(parent), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new GatewayViewHolder(binding);
    }

    public void bindViewHolder(GatewayViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Items are cast to GatewayType; a position outside the list throws from get.
        holder.bindDevice((GatewayType)this.getItems().get(position));
    }

    @Override
    public int getItemCount() {
        return this.getItems().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Bridges the untyped override to the typed bind; holders are created by
        // onCreateViewHolder as GatewayViewHolder, which the cast expects.
        this.bindViewHolder((GatewayViewHolder)holder, position);
    }

    public final class GatewayViewHolder extends RecyclerView.ViewHolder {
        private final ImageTextRowBinding binding;

        public GatewayViewHolder(ImageTextRowBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");

            this.binding = binding;
        }

        private static final void onItemClick(GatewayAdapter adapter, GatewayType device, View it) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(device, "$device");

            GatewayAdapter.getOnClick$sdk_release(adapter).invoke(device);
        }

        public final void bindDevice(GatewayType device) {
            Intrinsics.checkNotNullParameter(device, "device");
            ImageTextRowBinding rowBinding = this.binding;
            GatewayAdapter adapter = GatewayAdapter.this;
            // The accessibility text is a formatted string resource that takes the label as its
            // argument.
            String contentDescription = rowBinding.getRoot().getContext().getString(AppResourceIds.gatewayContentDescription, device.getLabel());
            rowBinding.getRoot().setContentDescription(contentDescription);
            rowBinding.label.setText(device.getLabel());
            // A new listener replaces the old one on each bind, so a recycled row reports the
            // device it shows now, not an earlier one.
            rowBinding.getRoot().setOnClickListener((view) -> {
                onItemClick(adapter, device, view);
            });
        }
    }
}
