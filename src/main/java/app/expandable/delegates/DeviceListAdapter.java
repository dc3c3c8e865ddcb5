/*
 * Shows a list of TestableDevice rows in a RecyclerView, each with a name, a sync-state subtitle,
 * an options button and, in test mode, an on/off toggle. setItems replaces the shared items list
 * and refreshes every row. onBindViewHolder goes through bindItem to DeviceViewHolder.bind, which
 * resets the row, fills the subtitle through bindSyncStatus and, for rows in test mode only, the
 * toggle through bindToggle. Toggle changes, taps, long presses and options taps are forwarded to
 * the four callbacks given to the constructor.
 */
package app.expandable.delegates;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.Light2;
import app.model2.TestableDevice;
import app.binding.SwitchRowBinding2;
import app.extensions2.ContextKt;
import app.extensions2.TextViewKt;
import app.extensions2.ViewExtensionsKt;
import app.resources.AppResourceIds;
import app.resources.DimenIds;
import app.resources.StyleIds;
import bindings.BindingExtensionsKt;

import com.rensabex.talsania.ui.models.DeviceSyncState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * DeviceListAdapter
 * ------------------
 * Displays devices with their sync state (faulty, local, contributor only).
 * Each item supports:
 *  - An on/off toggle while in test mode
 *  - Tap and long-press callbacks
 *  - An options button callback
 */
public final class DeviceListAdapter extends RecyclerView.Adapter {
    /**
     * Receives the device and the new checked state when the user flips a row's toggle.
     */
    private final Function2 onToggleStateChange;
    /**
     * Receives the Light2 of a tapped row, not the wrapping TestableDevice.
     */
    private final Function1 onClick;
    private final Function1 onLongClick;
    /**
     * Unlike onClick and onLongClick, this receives the whole TestableDevice of the row.
     */
    private final Function1 onOptionsClick;

    /**
     * Starts empty, so getItemCount is 0 and nothing is bound until setItems is called.
     */
    private List items = CollectionsKt.emptyList();

    public DeviceListAdapter(
            Function2 onToggleStateChange,
            Function1 onClick,
            Function1 onLongClick,
            Function1 onOptionsClick) {
        Intrinsics.checkNotNullParameter(onToggleStateChange, "onToggleStateChange");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Intrinsics.checkNotNullParameter(onLongClick, "onLongClick");
        Intrinsics.checkNotNullParameter(onOptionsClick, "onOptionsClick");
        this.onToggleStateChange = onToggleStateChange;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onOptionsClick = onOptionsClick;
    }

    /**
     * Casts the raw list entry to TestableDevice, so every item given to setItems must be one, or
     * binding throws ClassCastException.
     */
    public void bindItem(DeviceViewHolder holder, int index) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind((TestableDevice)this.items.get(index));
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int ignored) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        SwitchRowBinding2 binding = SwitchRowBinding2.inflate(ViewExtensionsKt.getLayoutInflater(parent), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new DeviceViewHolder(binding);
    }

    public final void setItems(List value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Copying into a new ArrayList means later changes to the caller's list do not reach the
        // adapter until setItems is called again.
        this.items = new ArrayList((Collection)value);
        // Every row is rebound, whatever changed; there is no per-item diff.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int p1) {
        this.bindItem((DeviceViewHolder) holder, p1);
    }

    /**
     * ViewHolder representing a single device row.
     */

    public final class DeviceViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the inflated row views; it is reused as RecyclerView recycles the holder for other
         * positions.
         */
        private final SwitchRowBinding2 binding;

        public DeviceViewHolder(SwitchRowBinding2 binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        private static final void onItemOptionsClick(DeviceListAdapter this$0, TestableDevice item, View view) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(item, "$item");
            this$0.onOptionsClick.invoke(item);
        }

        private static final void onDeviceClick(DeviceListAdapter this$0, Light2 device, View view) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(device, "$device");
            this$0.onClick.invoke(device);
        }

        private static final boolean onDeviceLongClick(DeviceListAdapter this$0, Light2 device, View view) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(device, "$device");
            this$0.onLongClick.invoke(device);
            // Returning true consumes the long press, so Android does not also deliver a click to
            // the row.
            return true;
        }

        /**
         * Picks subtitle text, icon and text appearance from the device state. A faulty light wins
         * over any sync state. Otherwise SYNCED gives no text and no icon, LOCAL gives the local
         * text, and CONTRIBUTOR_ONLY also restyles the name view. A non-synced light also gets the
         * sync icon.
         */
        private final void bindSyncStatus(SwitchRowBinding2 binding, TestableDevice item) {
            int state;
            TextView textView = binding.titleView;
            Drawable indicator = null;
            String text = null;
            if (item.getLight().isFaulty()) {
                text = BindingExtensionsKt.getString(binding, AppResourceIds.deviceStateFaulty);
                indicator = BindingExtensionsKt.getDrawable(binding, DimenIds.faultIcon);
                Context context = textView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                state = ContextKt.themeResourceId(context, StyleIds.faultySubtitleTextAppearance);
            } else {
                DeviceSyncState syncState = item.getLight().getSyncState();
                // An unlisted state falls to default and throws NoWhenBranchMatchedException.
                switch (syncState) {
                    case SYNCED:
                        break;
                    case LOCAL:
                        text = BindingExtensionsKt.getString(binding, AppResourceIds.deviceStateLocal);
                        break;
                    case CONTRIBUTOR_ONLY:
                        TextView nameView = binding.secondText;
                        Intrinsics.checkNotNullExpressionValue(nameView, "lblDeviceName");
                        // This overrides the name style that bind set just before calling this
                        // method. That is why bind resets the style on every row before this runs.
                        TextViewKt.setTextAppearanceRes(nameView, StyleIds.contributorNameTextAppearance, null);
                        text = BindingExtensionsKt.getString(binding, AppResourceIds.deviceStateContributorOnly);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                // Only non-synced lights get the icon, so a SYNCED light ends with no text and no
                // drawable.
                if (item.getLight().getSyncState() != DeviceSyncState.SYNCED) {
                    indicator = BindingExtensionsKt.getDrawable(binding, DimenIds.syncStateIcon);
                }
                Context context;
                context = textView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                state = ContextKt.themeResourceId(context, StyleIds.subtitleTextAppearance);
            }
            textView.setText((CharSequence)text);
            Intrinsics.checkNotNull(textView);
            // 8 is View.GONE and 0 is View.VISIBLE. A synced, non-faulty light has null text and
            // is hidden. A row in test mode hides the subtitle whatever its state. Example: a
            // LOCAL light outside test mode shows the subtitle; the same light in test mode does
            // not.
            int visibility = (text == null || item.isInTestMode()) ? 8 : 0;
            textView.setVisibility(visibility);
            textView.setTextAppearance((int)state);
            // Passing null clears any icon left from a previous item bound to this recycled
            // holder.
            textView.setCompoundDrawablesWithIntrinsicBounds(indicator, null, null, null);
            CharSequence formattedString = BindingExtensionsKt.getFormattedString(binding, AppResourceIds.deviceStateDescription, item.getLight().getName());
            textView.setContentDescription((CharSequence)formattedString);
        }

        /**
         * Binds the toggle, its label and their accessibility text for a device in test mode.
         */
        private final void bindToggle(SwitchRowBinding2 binding, Light2 device) {
            SwitchCompat toggleView = binding.toggle;
            // Removing the listener first keeps the setChecked below from firing
            // onToggleStateChange for a value the code sets, not the user, for example when a
            // recycled row is rebound.
            toggleView.setOnCheckedChangeListener(null);
            // getTurnedOn is a Boolean that may be null. Comparing with TRUE treats null as off.
            toggleView.setChecked(Intrinsics.areEqual(device.getTurnedOn(), Boolean.TRUE));
            Context context = binding.getRoot().getContext();
            // The same on/off string is shown as the label and passed as the single argument of
            // the brightness-level description.
            int deviceStateStringPrefixRes = Intrinsics.areEqual(device.getTurnedOn(), Boolean.TRUE) ? AppResourceIds.lightOn : AppResourceIds.lightOff;
            Object[] stringArgs = new Object[1];
            String string = context.getString(deviceStateStringPrefixRes);
            stringArgs[0] = string;
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            TextView textView = binding.firstText;
            textView.setText((CharSequence)stringArgs[0]);
            textView.setContentDescription((CharSequence)binding.getRoot().getContext().getString(AppResourceIds.brightnessLevelDescription, stringArgs));
            SwitchCompat switchCompat = binding.toggle;
            DeviceListAdapter adapter = DeviceListAdapter.this;
            // The listener is attached only after setChecked, so only later user changes reach the
            // callback.
            switchCompat.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)((CompoundButton.OnCheckedChangeListener)((view, isChecked) -> onDeviceToggle(adapter, device, view, isChecked))));
            binding.toggle.setContentDescription((CharSequence)binding.getRoot().getContext().getString(AppResourceIds.toggleDeviceDescription, device.getName()));
        }

        private static final void onDeviceToggle(DeviceListAdapter this$0, Light2 device, CompoundButton view, boolean isChecked) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(device, "$device");
            this$0.onToggleStateChange.invoke(device, isChecked);
        }

        /**
         * Rebinds every part of the row, because holders are reused across positions. Steps that
         * reset state, the name style and the hidden subtitle, run before bindSyncStatus so that
         * it can override them.
         */
        public final void bind(TestableDevice item) {
            Light2 device = item.getLight();
            SwitchRowBinding2 binding = this.binding;
            DeviceListAdapter adapter = DeviceListAdapter.this;
            FrameLayout root = binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            // The transition is limited to the toggle and the two text views. It starts before
            // their visibility and text change below, so those changes are animated instead of
            // jumping.
            AutoTransition referenceBuilder = new AutoTransition();
            Transition references = referenceBuilder.addTarget((View)binding.toggle).addTarget((View) binding.firstText).addTarget((View) binding.secondText);
            ViewExtensionsKt.beginDelayedTransitionGroup(root, false, references);
            TextView nameView = binding.secondText;
            Intrinsics.checkNotNullExpressionValue(nameView, "lblDeviceName");
            TextViewKt.setTextAppearanceRes(nameView, StyleIds.nameTextAppearance, null);
            View subtitleView = binding.titleView;
            Intrinsics.checkNotNullExpressionValue(subtitleView, "deviceStateSubtitle");
            // The subtitle is hidden first; bindSyncStatus then sets its final visibility.
            subtitleView.setVisibility(8);
            this.bindSyncStatus(binding, item);
            View toggleView = binding.toggle;
            Intrinsics.checkNotNullExpressionValue(toggleView, "toggleDevice");
            // The toggle and its label are shown only for rows in test mode; 0 is View.VISIBLE and
            // 8 is View.GONE.
            toggleView.setVisibility(item.isInTestMode() ? 0 : 8);
            View brightnessView = binding.firstText;
            Intrinsics.checkNotNullExpressionValue(brightnessView, "lblBrightnessLevel");
            brightnessView.setVisibility(item.isInTestMode() ? 0 : 8);
            binding.secondText.setText((CharSequence)device.getName());
            binding.imageView.setOnClickListener((v)-> onItemOptionsClick(adapter, item, v));
            CharSequence formattedDescription = BindingExtensionsKt.getFormattedString(binding, AppResourceIds.deviceOptionsDescription, device.getName());
            binding.imageView.setContentDescription(formattedDescription);
            // bindToggle runs only in test mode, so toggle state and listener are set only when
            // the toggle is visible.
            if (item.isInTestMode()) {
                this.bindToggle(binding, device);
            }
            // The selected state lets the content layout's drawable state show which rows are
            // selected.
            binding.contentLayout.setSelected(item.isSelected());
            binding.contentLayout.setContentDescription(BindingExtensionsKt.getFormattedString(binding, AppResourceIds.deviceItemDescription, device.getName()));
            binding.getRoot().setOnClickListener((v)-> onDeviceClick(adapter, device, v));
            binding.getRoot().setOnLongClickListener((v)-> onDeviceLongClick(adapter, device, v));
        }
    }
}
