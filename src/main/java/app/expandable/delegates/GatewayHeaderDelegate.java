/*
 * Renders the divider child of the expandable zone list as an icon row whose text says whether the
 * devices are zoned. isViewType claims only Child items holding a ZoneDevicesDivider.
 * createViewHolder inflates ImageTextRowBinding, and the holder reads the divider's flag on bind.
 */
package app.expandable.delegates;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;

import app.binding.ImageTextRowBinding;
import app.extensions2.ViewExtensionsKt;
import app.model2.ZoneListItem;
import app.resources.AppResourceIds;
import app.resources.DimenIds;

import com.rensabex.talsania.ui.lists.expandable.Child;

import lists.BindableViewHolder;
import lists.ListItemDelegate;

import kotlin.jvm.internal.Intrinsics;

public final class GatewayHeaderDelegate implements ListItemDelegate {
    @Override
    public BindableViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ImageTextRowBinding binding = ImageTextRowBinding.inflate(
                ViewExtensionsKt.getLayoutInflater(parent), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new GatewayHeaderViewHolder(binding);
    }

    @Override
    public boolean isViewType(Object item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Only applies to children holding a ZoneDevicesDivider
        return item instanceof Child && ((Child) item).getValue() instanceof ZoneListItem.ZoneDevicesDivider;
    }

    @Override
    public DiffUtil.ItemCallback getItemCallback() {
        // Diffing uses the shared default callback from ListItemDelegate rather than item-specific
        // rules.
        return ListItemDelegate.DefaultDelegate.defaultCallback(this);
    }

    /**
     * ViewHolder that binds a {@link ZoneListItem.ZoneDevicesDivider} to the list
     * as an icon with a text telling whether the devices are zoned.
     */

    private final class GatewayHeaderViewHolder extends BindableViewHolder {
        private final ImageTextRowBinding binding;

        public GatewayHeaderViewHolder(ImageTextRowBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullExpressionValue(binding.getRoot(), "getRoot(...)");
            this.binding = binding;
        }

        @Override
        public void bind(Object any) {
            // The cast relies on isViewType having routed only Child items to this holder;
            // anything else throws ClassCastException.
            bindChild((Child) any);
        }

        public void bindChild(Child item) {
            Intrinsics.checkNotNullParameter(item, "item");

            // The cast holds only for children that passed isViewType, whose value is a
            // ZoneDevicesDivider.
            ZoneListItem.ZoneDevicesDivider header = (ZoneListItem.ZoneDevicesDivider)item.getValue();
            boolean hasDeviceZones = header.getAreDevicesZoned();
            ImageTextRowBinding binder = this.binding;

            // The icon does not depend on the item; only the label changes.
            binder.icon.setImageResource(DimenIds.gatewayIcon);
            // Example: getAreDevicesZoned true gives the devices-zoned text, false gives the
            // devices-not-zoned text.
            binder.label.setText(hasDeviceZones
                    ? AppResourceIds.devicesZonedDivider
                    : AppResourceIds.devicesNotZonedDivider);
        }
    }
}
