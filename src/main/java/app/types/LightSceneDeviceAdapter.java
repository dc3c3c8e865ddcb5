/*
 * Shows a list of switch-type entries as icon-and-text rows and reports a tapped entry to the
 * onClick callback given at construction. The adapter starts with an empty list and reads entries
 * through its base class's getItems. onCreateViewHolder inflates one row per holder.
 * onBindViewHolder routes to bindItem, which casts the entry at that position to SwitchType and
 * hands it to the holder's bind.
 */
package app.types;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.IconTextBinding2;
import app.extensions2.ViewExtensionsKt;
import app.model2.SwitchType;
import app.model2.SwitchTypeResources;
import app.resources.AppResourceIds;
import com.rensabex.talsania.ui.common.FunctionsKt;
import com.rensabex.talsania.ui.lists.RecyclerListAdapter;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class LightSceneDeviceAdapter extends RecyclerListAdapter {
    private final Function1 onClick;

    public LightSceneDeviceAdapter(Function1 onClick) {
        super(java.util.Collections.emptyList(), null);
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.onClick = onClick;
    }

    /**
     * Static accessor that the row click handler uses to reach the callback.
     */
    public static final Function1 getOnClick(LightSceneDeviceAdapter adapter) {
        return adapter.onClick;
    }

    public void bindItem(ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // An entry that is not a SwitchType throws ClassCastException here.
        holder.bind((SwitchType) getItems().get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The last argument is false because RecyclerView adds the row view to the parent itself.
        IconTextBinding2 binding2 = IconTextBinding2.inflate(ViewExtensionsKt.getLayoutInflater(parent), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding2, "inflate(...)");
        return new ViewHolder(binding2);
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // RecyclerView hands back holders made by onCreateViewHolder, so the cast to this
        // adapter's ViewHolder holds.
        bindItem((ViewHolder) holder, position);
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        private final IconTextBinding2 binding;

        public ViewHolder(IconTextBinding2 binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final void bind(SwitchType device) {
            Intrinsics.checkNotNullParameter(device, "device");
            IconTextBinding2 binding = this.binding;
            LightSceneDeviceAdapter adapter = LightSceneDeviceAdapter.this;

            // The row's accessibility text puts the label into a formatted string resource. The
            // icon gets its own description from the type's resources.
            binding.getRoot().setContentDescription(binding.getRoot().getContext().getString(AppResourceIds.deviceItemContentDescription, new Object[]{device.getLabel()}));
            binding.text.setText(device.getLabel());
            SwitchTypeResources resources = FunctionsKt.getSwitchTypeResources(device.getRepresentation());
            ImageView imgItem = binding.imgItem;
            Intrinsics.checkNotNullExpressionValue(imgItem, "imgItem");
            ViewExtensionsKt.setContentDescriptionRes(imgItem, resources.getContentDescriptionRes());
            binding.imgItem.setImageResource(resources.getIconRes());
            // The listener is set again on every bind, so a recycled row reports the entry bound
            // to it now rather than an earlier one.
            binding.getRoot().setOnClickListener(view -> onDeviceClicked(adapter, device, view));
        }

        private static final void onDeviceClicked(LightSceneDeviceAdapter this$0, SwitchType device, View it) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(device, "$device");
            getOnClick(this$0).invoke(device);
        }
    }
}
