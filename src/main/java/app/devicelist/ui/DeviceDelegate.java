/*
 * Renders discovered, not yet added devices as cards in the delegate-based device list and routes
 * five kinds of taps back to the caller. bind resets every action button to invisible with fresh
 * listeners, hides the status image, then lets updateStatus reveal only the controls for the
 * device's current Status. Compatibility decides the colour and which button appears: lights whose
 * group compatibility result is not Compatible get the incompatible background and a
 * not-compatible button instead of add or retry. Each listener captures the Commissionable bound
 * at that time and passes it to one of the constructor's callbacks.
 */
package app.devicelist.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.DiffUtil;

import com.rensabex.talsania.ui.models.Status;

import com.rensabex.talsania.R;

import app.model2.Commissionable;
import app.model2.CommissionableLight;
import app.model2.DeviceListItem;
import app.model2.Selectable;
import app.model2.Titled;

import app.binding.CardItemBinding;

import app.model3.Compatibility;

import app.extensions2.ContextKt;
import app.extensions2.ImageViewKt;
import app.extensions2.ViewExtensionsKt;

import lists.BindableViewHolder;
import lists.ListItemDelegate;

import bindings.BindingExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceDelegate implements ListItemDelegate {
    /**
     * Called with the bound device when the add button is tapped; the button is visible only for
     * supported devices in DETACHED status.
     */
    private final Function1<? super Commissionable, Unit> onAdd;
    /**
     * Called from the cancel button, which is shown only while the device is ATTACHING or WAITING.
     */
    private final Function1<? super Commissionable, Unit> onCancel;
    /**
     * Called when the card itself is tapped, whatever the status.
     */
    private final Function1<? super Commissionable, Unit> onClick;
    /**
     * Called from the remove button; in REMOVING status that button is shown but disabled.
     */
    private final Function1<? super Commissionable, Unit> onRemove;
    /**
     * Called from the retry button, shown only for supported devices in ERROR status.
     */
    private final Function1<? super Commissionable, Unit> onRetry;

    public DeviceDelegate(Function1<? super Commissionable, Unit> onClick, Function1<? super Commissionable, Unit> onAdd, Function1<? super Commissionable, Unit> onCancel, Function1<? super Commissionable, Unit> onRetry, Function1<? super Commissionable, Unit> onRemove) {
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Intrinsics.checkNotNullParameter(onAdd, "onAdd");
        Intrinsics.checkNotNullParameter(onCancel, "onCancel");
        Intrinsics.checkNotNullParameter(onRetry, "onRetry");
        Intrinsics.checkNotNullParameter(onRemove, "onRemove");
        this.onClick = onClick;
        this.onAdd = onAdd;
        this.onCancel = onCancel;
        this.onRetry = onRetry;
        this.onRemove = onRemove;
    }

    // Only lights are checked against the group compatibility matrix; every other device counts as supported
    private final boolean checkDeviceSupported(Commissionable commissionable) {
        // For example a CommissionableLight whose result is any Compatibility other than
        // Compatible, or null, counts as unsupported.
        if ((commissionable instanceof CommissionableLight) && !(((CommissionableLight) commissionable).getGroupCompatibilityMatrixResult() instanceof Compatibility.Compatible)) {
            return false;
        }
        return true;
    }

    @Override
    public BindableViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Each card gets its own CardItemBinding; false leaves attaching to the RecyclerView.
        CardItemBinding binding = CardItemBinding.inflate(ViewExtensionsKt.getLayoutInflater(viewGroup), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new DeviceViewHolder(binding);
    }

    @Override
    public boolean isViewType(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "item");
        // Only DeviceListItem.DiscoveredDevice items are handled; added devices and banners go to
        // AddedDeviceDelegate and BannerDelegate.
        return obj instanceof DeviceListItem.DiscoveredDevice;
    }

    @Override
    public DiffUtil.ItemCallback getItemCallback() {
        return ListItemDelegate.DefaultDelegate.defaultCallback(this);
    }

    public final class DeviceViewHolder extends BindableViewHolder {
        private final CardItemBinding binding;

        public DeviceViewHolder(CardItemBinding cardItemBinding) {
            super(cardItemBinding.getRoot());
            Intrinsics.checkNotNullParameter(cardItemBinding, "binding");
            this.binding = cardItemBinding;
        }

        private static final void onItemClicked(DeviceDelegate deviceDelegate, Commissionable commissionable, View view) {
            Intrinsics.checkNotNullParameter(deviceDelegate, "this$0");
            Intrinsics.checkNotNullParameter(commissionable, "$device");
            // The card tap passes the device even when it is unsupported or faulty; what to do
            // then is up to onClick.
            deviceDelegate.onClick.invoke(commissionable);
        }

        private final int resolveBackgroundColor(CardItemBinding cardItemBinding, Commissionable commissionable) {
            Context context = cardItemBinding.getRoot().getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            // Supported devices get colorCompatibleDeviceBackground, unsupported ones
            // colorIncompatibleDeviceBackground, both read from the theme of the card's context.
            return ContextKt.getThemeColor(context, DeviceDelegate.this.checkDeviceSupported(commissionable) ? R.attr.colorCompatibleDeviceBackground : R.attr.colorIncompatibleDeviceBackground);
        }

        private final void showAddButton(CardItemBinding cardItemBinding, Commissionable commissionable) {
            // Relies on setupButtons having made both buttons invisible, so exactly one of add or
            // not-compatible becomes visible.
            if (DeviceDelegate.this.checkDeviceSupported(commissionable)) {
                View btnDeviceAdd = cardItemBinding.btnDeviceAdd;
                Intrinsics.checkNotNullExpressionValue(btnDeviceAdd, "btnDeviceAdd");
                btnDeviceAdd.setVisibility(0);
                return;
            }
            View btnNotCompatible = cardItemBinding.btnNotCompatible;
            Intrinsics.checkNotNullExpressionValue(btnNotCompatible, "btnNotCompatible");
            btnNotCompatible.setVisibility(0);
        }

        private final void setupButtons(CardItemBinding cardItemBinding, Commissionable commissionable) {
            View btnDeviceRemove = cardItemBinding.btnDeviceRemove;
            // Every label embeds the title from device.getDevice(), which is cast to Titled and
            // throws ClassCastException if it is not one.
            btnDeviceRemove.setContentDescription(btnDeviceRemove.getContext().getString(R.string.remove_device_with_name, ((Titled) commissionable.getDevice()).getTitle()));
            Intrinsics.checkNotNull(btnDeviceRemove);
            // 4 is View.INVISIBLE: the button keeps its space so the card does not reflow between
            // statuses, and updateStatus later turns on only what it needs.
            btnDeviceRemove.setVisibility(4);
            // Listeners are replaced on every bind so a recycled holder never fires for the device
            // it showed before.
            btnDeviceRemove.setOnClickListener(v -> onRemoveClicked(DeviceDelegate.this, commissionable, v));
            View btnDeviceAdd = cardItemBinding.btnDeviceAdd;
            btnDeviceAdd.setContentDescription(btnDeviceAdd.getContext().getString(R.string.add_device_with_name, ((Titled) commissionable.getDevice()).getTitle()));
            Intrinsics.checkNotNull(btnDeviceAdd);
            btnDeviceAdd.setVisibility(4);
            btnDeviceAdd.setOnClickListener(v -> onAddClicked(DeviceDelegate.this, commissionable, v));
            View btnNotCompatible = cardItemBinding.btnNotCompatible;
            btnNotCompatible.setContentDescription(btnNotCompatible.getContext().getString(R.string.not_compatible_device_with_name, ((Titled) commissionable.getDevice()).getTitle()));
            Intrinsics.checkNotNull(btnNotCompatible);
            // The not-compatible button gets a label but no click listener here.
            btnNotCompatible.setVisibility(4);
            View btnDeviceCancel = cardItemBinding.btnDeviceCancel;
            btnDeviceCancel.setContentDescription(btnDeviceCancel.getContext().getString(R.string.cancel_device_with_name, ((Titled) commissionable.getDevice()).getTitle()));
            Intrinsics.checkNotNull(btnDeviceCancel);
            btnDeviceCancel.setVisibility(4);
            btnDeviceCancel.setOnClickListener(v -> onCancelClicked(DeviceDelegate.this, commissionable, v));
            View btnDeviceRetry = cardItemBinding.btnDeviceRetry;
            btnDeviceRetry.setContentDescription(btnDeviceRetry.getContext().getString(R.string.retry_device_with_name, ((Titled) commissionable.getDevice()).getTitle()));
            Intrinsics.checkNotNull(btnDeviceRetry);
            btnDeviceRetry.setVisibility(4);
            btnDeviceRetry.setOnClickListener(v -> onRetryClicked(DeviceDelegate.this, commissionable, v));
            View btnDeviceFaulty = cardItemBinding.btnDeviceFaulty;
            Intrinsics.checkNotNull(btnDeviceFaulty);
            // The faulty indicator is likewise only hidden here; showFaultyState makes it visible.
            btnDeviceFaulty.setVisibility(4);
        }

        private static final void onRetryClicked(DeviceDelegate deviceDelegate, Commissionable commissionable, View view) {
            Intrinsics.checkNotNullParameter(deviceDelegate, "this$0");
            Intrinsics.checkNotNullParameter(commissionable, "$device");
            deviceDelegate.onRetry.invoke(commissionable);
        }

        private static final void onRemoveClicked(DeviceDelegate deviceDelegate, Commissionable commissionable, View view) {
            Intrinsics.checkNotNullParameter(deviceDelegate, "this$0");
            Intrinsics.checkNotNullParameter(commissionable, "$device");
            deviceDelegate.onRemove.invoke(commissionable);
        }

        private static final void onAddClicked(DeviceDelegate deviceDelegate, Commissionable commissionable, View view) {
            Intrinsics.checkNotNullParameter(deviceDelegate, "this$0");
            Intrinsics.checkNotNullParameter(commissionable, "$device");
            deviceDelegate.onAdd.invoke(commissionable);
        }

        private static final void onCancelClicked(DeviceDelegate deviceDelegate, Commissionable commissionable, View view) {
            Intrinsics.checkNotNullParameter(deviceDelegate, "this$0");
            Intrinsics.checkNotNullParameter(commissionable, "$device");
            deviceDelegate.onCancel.invoke(commissionable);
        }

        private final void showErrorState(CardItemBinding cardItemBinding, Commissionable commissionable) {
            if (DeviceDelegate.this.checkDeviceSupported(commissionable)) {
                ImageView imgStatus = cardItemBinding.imgStatus;
                // Supported devices in ERROR show a plain retry image and the retry button;
                // unsupported ones show only the not-compatible button and no status image.
                imgStatus.setImageResource(R.drawable.retry_60);
                Intrinsics.checkNotNull(imgStatus);
                imgStatus.setVisibility(0);
                View btnDeviceRetry = cardItemBinding.btnDeviceRetry;
                Intrinsics.checkNotNullExpressionValue(btnDeviceRetry, "btnDeviceRetry");
                btnDeviceRetry.setVisibility(0);
                return;
            }
            View btnNotCompatible = cardItemBinding.btnNotCompatible;
            Intrinsics.checkNotNullExpressionValue(btnNotCompatible, "btnNotCompatible");
            btnNotCompatible.setVisibility(0);
        }

        private final void showAttachingState(CardItemBinding cardItemBinding) {
            ImageView imgStatus = cardItemBinding.imgStatus;
            Intrinsics.checkNotNull(imgStatus);
            // An animated spinner marks work in progress; ATTACHING and REMOVING share it.
            ImageViewKt.setAnimatedDrawableRes(imgStatus, R.drawable.spinner);
            imgStatus.setVisibility(0);
            View btnDeviceCancel = cardItemBinding.btnDeviceCancel;
            Intrinsics.checkNotNullExpressionValue(btnDeviceCancel, "btnDeviceCancel");
            // Cancel is offered while attaching so the user can abort through onCancel.
            btnDeviceCancel.setVisibility(0);
        }

        private final void updateStatus(CardItemBinding cardItemBinding, Commissionable commissionable) {
            // The status is cast to Status; a null status makes the switch throw
            // NullPointerException.
            Status status = (Status) commissionable.getStatus();
            switch (status) {
                // Each case reveals controls on top of the reset done in setupButtons, so states
                // never combine; for example DETACHED on a supported light shows only the add
                // button.
                case DETACHED:
                    showAddButton(cardItemBinding, commissionable);
                    break;
                case ATTACHING:
                    showAttachingState(cardItemBinding);
                    break;
                case WAITING:
                    showWaitingState(cardItemBinding);
                    break;
                case ERROR:
                    showErrorState(cardItemBinding, commissionable);
                    break;
                case REMOVING:
                    showRemovingState(cardItemBinding);
                    break;
                case FAULTY:
                    showFaultyState(cardItemBinding);
                    break;
                // Any other Status value leaves every button invisible and the status image
                // hidden.
                default:
                    break;
            }
        }

        private final void showFaultyState(CardItemBinding cardItemBinding) {
            View btnDeviceFaulty = cardItemBinding.btnDeviceFaulty;
            Intrinsics.checkNotNullExpressionValue(btnDeviceFaulty, "btnDeviceFaulty");
            // FAULTY shows only the faulty indicator, which has no listener, so the card tap is
            // the only action left.
            btnDeviceFaulty.setVisibility(0);
        }

        private final void showRemovingState(CardItemBinding cardItemBinding) {
            ImageView imgStatus = cardItemBinding.imgStatus;
            Intrinsics.checkNotNull(imgStatus);
            ImageViewKt.setAnimatedDrawableRes(imgStatus, R.drawable.spinner);
            imgStatus.setVisibility(0);
            View btnDeviceRemove = cardItemBinding.btnDeviceRemove;
            Intrinsics.checkNotNullExpressionValue(btnDeviceRemove, "btnDeviceRemove");
            btnDeviceRemove.setVisibility(0);
            // Remove stays visible but disabled, marking the removal in progress and blocking
            // repeat taps.
            cardItemBinding.btnDeviceRemove.setEnabled(false);
        }

        private final void showWaitingState(CardItemBinding cardItemBinding) {
            ImageView imgStatus = cardItemBinding.imgStatus;
            // WAITING uses a plain wait image rather than the spinner, but still offers cancel.
            imgStatus.setImageResource(R.drawable.wait_60);
            Intrinsics.checkNotNull(imgStatus);
            imgStatus.setVisibility(0);
            View btnDeviceCancel = cardItemBinding.btnDeviceCancel;
            Intrinsics.checkNotNullExpressionValue(btnDeviceCancel, "btnDeviceCancel");
            btnDeviceCancel.setVisibility(0);
        }

        @Override
        public void bindItem(Object item) {
            // Casts to DeviceListItem; bind then requires the DiscoveredDevice subtype.
            bind((DeviceListItem) item);
        }

        public void bind(DeviceListItem deviceListItem) {
            Intrinsics.checkNotNullParameter(deviceListItem, "item");
            if (!(deviceListItem instanceof DeviceListItem.DiscoveredDevice)) {
                // Fails before touching any view, so a mismatched item leaves the card unchanged.
                throw new IllegalArgumentException("Failed requirement.".toString());
            }
            Object[] formatArgs = new Object[1];
            Selectable<?> selectable = ((DeviceListItem.DiscoveredDevice) deviceListItem).getDevice();
            Commissionable device = (Commissionable) selectable.getItem();
            CardItemBinding cardItemBinding = this.binding;
            DeviceDelegate deviceDelegate = DeviceDelegate.this;
            View container = cardItemBinding.constraintContainer;
            int descriptionRes = R.string.select_device_with_name;
            formatArgs[0] = ((Titled) device.getDevice()).getTitle();
            // The card container's description is the select_device_with_name string formatted
            // with the device title.
            container.setContentDescription(BindingExtensionsKt.getString(cardItemBinding, descriptionRes, formatArgs));
            // Must run before updateStatus: it hides every action button so only the controls for
            // the current status end up visible.
            setupButtons(cardItemBinding, device);
            cardItemBinding.getRoot().setOnClickListener(v -> onItemClicked(deviceDelegate, device, v));
            View imgStatus = cardItemBinding.imgStatus;
            Intrinsics.checkNotNullExpressionValue(imgStatus, "imgStatus");
            // 8 is View.GONE; the image is shown again only by the ATTACHING, WAITING, supported
            // ERROR and REMOVING branches.
            imgStatus.setVisibility(8);
            // Selection is drawn through the container's selected state, taken from the Selectable
            // wrapper rather than the device.
            cardItemBinding.constraintContainer.setSelected(selectable.isSelected());
            cardItemBinding.buttonContainer.setBackgroundColor(resolveBackgroundColor(cardItemBinding, device));
            updateStatus(cardItemBinding, device);
            // The visible title comes from the same Titled device used in the accessibility
            // labels.
            cardItemBinding.textSeven.setText(((Titled) device.getDevice()).getTitle());
        }
    }
}
