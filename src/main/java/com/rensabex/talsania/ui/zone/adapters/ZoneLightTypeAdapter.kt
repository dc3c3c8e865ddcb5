/*
 * Renders one light as a switch row for Child items whose value is a ZoneLight. bindItem first
 * starts a delayed transition on the toggle, brightness label and name, then resets the name style
 * and hides the state subtitle. Next, bindDeviceState fills in the subtitle and may restyle the
 * name, and after that come test-mode visibility, click handlers and accessibility text. Because
 * styles and visibility are reset before they are recomputed, a recycled holder does not keep the
 * look of an earlier light. Row clicks report the plain light, while the options button reports
 * the whole TestableDevice.
 */
package com.rensabex.talsania.ui.zone.adapters

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import com.rensabex.talsania.ui.lists.expandable.Child
import com.rensabex.talsania.ui.models.DeviceSyncState
import databinding.SwitchRowBinding
import app.extensions2.beginDelayedTransitionGroup
import app.extensions2.layoutInflater
import extensions.setTextAppearanceRes
import app.extensions2.themeResourceId
import lists.BindableViewHolder
import lists.ListItemDelegate
import androidx.transition.AutoTransition
import app.model2.Light2 as Light
import app.model2.TestableDevice
import app.model2.ZoneListItem
import app.resources.AppResourceIds
import app.resources.DimenIds
import app.resources.StyleIds
import bindings.getDrawable
import format.getFormattedString
import bindings.getString

class ZoneLightTypeAdapter(
    private val onToggleStateChange: (Light, Boolean) -> Unit = { _, _ -> },
    private val onClick: (Light) -> Unit = {},
    private val onLongClick: (Light) -> Unit = {},
    private val onOptionsClick: (TestableDevice) -> Unit,
) : ListItemDelegate {

    override fun createViewHolder(parent: ViewGroup): BindableViewHolder {
        val binding = SwitchRowBinding.inflate(parent.layoutInflater, parent, false)
        return LightViewHolder(binding)
    }

    // Requiring both Child and ZoneLight keeps the casts in bind from throwing.
    override fun isViewType(item: Any) =
        item is Child && item.value is ZoneListItem.ZoneLight

    private inner class LightViewHolder(private val binding: SwitchRowBinding) :
        BindableViewHolder(binding.root) {

        override fun bind(item: Any) {
            bindItem(item as Child)
        }

        fun bindItem(item: Child) {
            val testableDevice = (item.value as ZoneListItem.ZoneLight).light

            val light = testableDevice.light

            // The transition is limited to these three views, so other changes during a rebind are
            // not animated.
            val autoTransition = AutoTransition()
                .addTarget(binding.toggleDevice)
                .addTarget(binding.lblBrightnessLevel)
                .addTarget(binding.lblDeviceName)

            // Animate the toggle, brightness label and device name; the first parameter keeps its default
            binding.root.beginDelayedTransitionGroup(transition = autoTransition)

            // This resets the normal name style before bindDeviceState, which switches to the
            // contributor style only for CONTRIBUTOR_ONLY; without the reset, a recycled row would
            // keep that style.
            binding.lblDeviceName.setTextAppearanceRes(StyleIds.deviceNameAppearance)
            binding.deviceStateSubtitle.visibility = View.GONE

            bindDeviceState(binding, testableDevice)
            // The toggle and brightness label appear only in test mode, and in that mode
            // bindDeviceState hides the subtitle, so a row shows either the switch or the state
            // text, never both.
            binding.toggleDevice.visibility = if (testableDevice.isInTestMode) View.VISIBLE else View.GONE
            binding.lblBrightnessLevel.visibility = if (testableDevice.isInTestMode) View.VISIBLE else View.GONE
            binding.lblDeviceName.text = light.name


            binding.imageView.setOnClickListener {
                onOptionsClick(testableDevice)
            }
            binding.imageView.contentDescription =
                binding.getFormattedString(AppResourceIds.deviceOptionsDescription, light.name)


            // Toggle device
            if (testableDevice.isInTestMode) {
                // bindToggle runs only when the toggle is visible, so the checked state and the
                // on/off label are refreshed only in test mode.
                bindToggle(binding, light)
            }
            binding.contentLayout.contentDescription =
                binding.getFormattedString(AppResourceIds.deviceItemDescription, light.name)

            // This marks the content layout as selected so its drawable state follows
            // testableDevice.isSelected.
            binding.contentLayout.isSelected = testableDevice.isSelected

            binding.root.setOnClickListener {
                onClick(light)
            }
            // Returning true consumes the long press, so a normal click does not also fire after
            // it.
            binding.root.setOnLongClickListener {
                onLongClick(light)
                true
            }
        }

        /**
         * A fault takes precedence over sync state: a faulty light always gets the faulty text,
         * icon and appearance. Otherwise the text comes from syncState, and the default icon and
         * state appearance are used.
         */
        private fun bindDeviceState(binding: SwitchRowBinding, testableDevice: TestableDevice) {
            var appearance: Int
            val text: String?
            val icon: Drawable
            val subtextView = binding.deviceStateSubtitle

            if (testableDevice.light.isFaulty) {
                text = binding.getString(AppResourceIds.deviceFaulty)
                icon = binding.getDrawable(DimenIds.iconFaulty)
                appearance = subtextView.context.themeResourceId(StyleIds.faultyTextAppearance)
            } else {
                // Each branch must assign text, because it is a val that is read after this block.
                when (testableDevice.light.syncState) {
                    DeviceSyncState.LOCAL -> {
                        text = binding.getString(AppResourceIds.deviceLocal)
                    }

                    DeviceSyncState.SYNCED -> {
                        text = null
                    }

                    DeviceSyncState.CONTRIBUTOR_ONLY -> {
                        text = binding.getString(AppResourceIds.deviceContributorOnly)
                        binding.lblDeviceName.setTextAppearanceRes(StyleIds.contributorNameAppearance)
                    }
                }

                icon = binding.getDrawable(DimenIds.iconDefault)
                appearance = subtextView.context.themeResourceId(StyleIds.stateTextAppearance)
            }

            subtextView.text = text
            // For example, a LOCAL light in test mode has text but stays hidden, and a SYNCED
            // light is never shown because its text is null.
            val shouldBeVisible = text != null && !testableDevice.isInTestMode
            subtextView.visibility = if (shouldBeVisible) View.VISIBLE else View.GONE
            subtextView.setTextAppearance(appearance)
            // The icon sits at the start side, and passing null clears the other three sides.
            subtextView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
            subtextView.contentDescription =
                binding.getFormattedString(AppResourceIds.deviceStateDescription, testableDevice.light.name)
        }

        private fun bindToggle(binding: SwitchRowBinding, light: Light) {
            // Removing the listener first stops the isChecked assignment below from firing
            // onToggleStateChange during a rebind.
            binding.toggleDevice.setOnCheckedChangeListener(null)
            // turnedOn is compared to true, so a null state shows as off, and the label below then
            // uses the off text.
            binding.toggleDevice.isChecked = light.turnedOn == true

            val toggleText = if (light.turnedOn == true)
                binding.root.context.getString(AppResourceIds.toggleOn)
            else
                binding.root.context.getString(AppResourceIds.toggleOff)

            binding.lblBrightnessLevel.text = toggleText

            binding.lblBrightnessLevel.contentDescription =
                binding.root.context.getString(AppResourceIds.brightnessLevelDescription, toggleText)
            // The listener is attached only after the checked state is set, so only user changes
            // reach onToggleStateChange, together with this bind's light.
            binding.toggleDevice.setOnCheckedChangeListener { _, checked ->
                onToggleStateChange(light, checked)
            }
            binding.toggleDevice.contentDescription =
                binding.root.context.getString(AppResourceIds.toggleDeviceDescription, light.name)
        }
    }
}
