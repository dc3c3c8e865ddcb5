/*
 * Renders devices that are already added as cards in a delegate-based RecyclerView list and
 * forwards taps to two callbacks. The list asks isViewType which items it owns, createViewHolder
 * inflates a CardItemBinding per card, and the holder's bind fills title, selection, remove button
 * and failure label from the item's ConfigurationItem. Taps on the card go to onClick and taps on
 * the remove button go to onRemoveClick, each with the item captured when bind ran. Item diffing
 * uses the shared default callback from ListItemDelegate.
 */
package app.devicelist.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;

import com.rensabex.talsania.ui.models.ConfigurationStatus;

import com.rensabex.talsania.R;

import app.model2.ConfigurationItem;
import app.model2.DeviceListItem;
import app.model2.Selectable;

import app.binding.CardItemBinding;

import app.extensions2.ContextKt;
import app.extensions2.ViewExtensionsKt;

import lists.BindableViewHolder;
import lists.ListItemDelegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AddedDeviceDelegate implements ListItemDelegate {
    /**
     * Invoked with the item's ConfigurationItem when the whole card is tapped.
     */
    private final Function1<? super ConfigurationItem, Unit> onClick;
    /**
     * Invoked with the item's ConfigurationItem when the remove button is tapped; that button only
     * shows for removable items.
     */
    private final Function1<? super ConfigurationItem, Unit> onRemoveClick;

    public AddedDeviceDelegate(Function1<? super ConfigurationItem, Unit> onClick, Function1<? super ConfigurationItem, Unit> onRemoveClick) {
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Intrinsics.checkNotNullParameter(onRemoveClick, "onRemoveClick");
        this.onClick = onClick;
        this.onRemoveClick = onRemoveClick;
    }

    @Override
    public BindableViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToParent is false so the RecyclerView adds the row itself; the parent is still
        // passed so layout params are resolved against it.
        CardItemBinding binding = CardItemBinding.inflate(ViewExtensionsKt.getLayoutInflater(viewGroup), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new AddedDeviceViewHolder(binding);
    }

    @Override
    public boolean isViewType(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "item");
        // Only DeviceListItem.AddedDevice items belong here; bind rejects any other type.
        return obj instanceof DeviceListItem.AddedDevice;
    }

    @Override
    public DiffUtil.ItemCallback getItemCallback() {
        return ListItemDelegate.DefaultDelegate.defaultCallback(this);
    }

    public final class AddedDeviceViewHolder extends BindableViewHolder {
        private final CardItemBinding binding;

        public AddedDeviceViewHolder(CardItemBinding cardItemBinding) {
            super(cardItemBinding.getRoot());
            Intrinsics.checkNotNullParameter(cardItemBinding, "binding");
            this.binding = cardItemBinding;
        }

        @Override
        public void bindItem(Object item) {
            // The cast throws ClassCastException for objects that are not DeviceListItem; bind
            // then enforces the AddedDevice subtype.
            bind((DeviceListItem) item);
        }

        public void bind(DeviceListItem deviceListItem) {
            Intrinsics.checkNotNullParameter(deviceListItem, "item");
            if (deviceListItem instanceof DeviceListItem.AddedDevice) {
                Selectable<? extends ConfigurationItem> device = ((DeviceListItem.AddedDevice) deviceListItem).getDevice();
                ConfigurationItem item = device.getItem();
                CardItemBinding cardItemBinding = this.binding;
                AddedDeviceDelegate addedDeviceDelegate = AddedDeviceDelegate.this;
                cardItemBinding.textSeven.setText(item.getTitle());
                cardItemBinding.constraintContainer.setSelected(device.isSelected());
                View btnDeviceRemove = cardItemBinding.btnDeviceRemove;
                Intrinsics.checkNotNull(btnDeviceRemove);
                // 0 is View.VISIBLE and 8 is View.GONE, so for non-removable items the button
                // takes no space.
                btnDeviceRemove.setVisibility(item.isRemovable() ? 0 : 8);
                // The accessibility label embeds the item's title so screen readers announce which
                // device would be removed.
                btnDeviceRemove.setContentDescription(btnDeviceRemove.getContext().getString(R.string.remove_device_with_name, item.getTitle()));
                // The listener captures this bind's item, so a recycled holder reports the item
                // most recently bound, not an earlier one.
                btnDeviceRemove.setOnClickListener(v -> onRemoveClicked(addedDeviceDelegate, item, v));
                View background = cardItemBinding.buttonContainer;
                Context context = cardItemBinding.getRoot().getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                // The colour comes from the theme attribute colorAddedDeviceBackground, resolved
                // against the root view's context.
                background.setBackgroundColor(ContextKt.getThemeColor(context, R.attr.colorAddedDeviceBackground));
                View buttonContainer = cardItemBinding.buttonContainer;
                Intrinsics.checkNotNullExpressionValue(buttonContainer, "buttonContainer");
                // The container follows the same rule as the remove button: GONE whenever the item
                // is not removable.
                buttonContainer.setVisibility(item.isRemovable() ? 0 : 8);
                View lblDeviceStatus = cardItemBinding.lblDeviceStatus;
                Intrinsics.checkNotNullExpressionValue(lblDeviceStatus, "lblDeviceStatus");
                boolean failedToConfigure = true;
                if (item.getStatus() != ConfigurationStatus.FAILED_TO_CONFIGURE) {
                    failedToConfigure = false;
                }
                // The status label shows only for FAILED_TO_CONFIGURE; every other status,
                // including null, hides it.
                lblDeviceStatus.setVisibility(failedToConfigure ? 0 : 8);
                cardItemBinding.getRoot().setOnClickListener(v -> onItemClicked(addedDeviceDelegate, item, v));
                return;
            }
            // Reached when the item is a DeviceListItem of another subtype, meaning the holder was
            // paired with the wrong item.
            throw new IllegalArgumentException("Failed requirement.".toString());
        }

        private static final void onRemoveClicked(AddedDeviceDelegate addedDeviceDelegate, ConfigurationItem configurationItem, View view) {
            Intrinsics.checkNotNullParameter(addedDeviceDelegate, "this$0");
            Intrinsics.checkNotNullParameter(configurationItem, "$device");
            addedDeviceDelegate.onRemoveClick.invoke(configurationItem);
        }

        private static final void onItemClicked(AddedDeviceDelegate addedDeviceDelegate, ConfigurationItem configurationItem, View view) {
            Intrinsics.checkNotNullParameter(addedDeviceDelegate, "this$0");
            Intrinsics.checkNotNullParameter(configurationItem, "$device");
            addedDeviceDelegate.onClick.invoke(configurationItem);
        }
    }
}
