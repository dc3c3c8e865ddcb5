/*
 * Builds the device-type picker card for a group and returns it with its listeners already
 * attached. Each type button opens its add flow for the given groupId, reporting through the
 * caller's resultLauncher, and then runs dismissAction. pages decides which buttons are shown, and
 * ButtonsState decides which buttons and icons are enabled. The title and the row layout are set
 * last, because both depend on those earlier choices.
 */
package com.rensabex.talsania.ui.group.details

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import app.binding.FlexboxCardBinding
import com.google.android.flexbox.FlexWrap
import com.rensabex.talsania.ui.deviceadd.sensors.AddSensorArgs
import app.extensions2.layoutInflater
import extensions.wrapInFlexBox
import addgateway.GatewayAddArgs
import app.deviceadd.lights.AddLightActivityArgs
import app.navigation.DeviceAddNavigator
import app.resources.AppResourceIds
import addswitch.AddSwitchActivityArgs

object DeviceSelectionViewBindingCreator {
    fun create(
        context: Context,
        dismissAction: () -> Unit,
        groupId: Long,
        buttonsState: ButtonsState,
        pages: List<Page>,
        resultLauncher: ActivityResultLauncher<Intent>
    ): FlexboxCardBinding =
        FlexboxCardBinding.inflate(context.layoutInflater).apply {
            // Tapping the icon only dismisses the card and opens no flow.
            iconImage.setOnClickListener { dismissAction() }
            btnLight.setOnClickListener {
                // The flow is launched before dismissing, so the card's context is still in use
                // when navigation starts.
                DeviceAddNavigator.launchLightAdd(context, AddLightActivityArgs(groupId), resultLauncher)
                dismissAction()
            }
            btnGateway.setOnClickListener {
                DeviceAddNavigator.launchGatewayAdd(context, GatewayAddArgs(groupId), resultLauncher)
                dismissAction()
            }
            btnSwitch.setOnClickListener {
                DeviceAddNavigator.launchSwitchAdd(context, AddSwitchActivityArgs(groupId), resultLauncher)
                dismissAction()
            }
            btnSensor.setOnClickListener {
                DeviceAddNavigator.launchSensorAdd(context, AddSensorArgs(groupId), resultLauncher)
                dismissAction()
            }
            // Types missing from pages become GONE rather than INVISIBLE, so they leave no gap in
            // the flex row.
            btnLight.visibility = if (pages.contains(Page.LIGHTS)) View.VISIBLE else View.GONE
            btnSwitch.visibility = if (pages.contains(Page.SWITCHES)) View.VISIBLE else View.GONE
            btnSensor.visibility = if (pages.contains(Page.SENSORS)) View.VISIBLE else View.GONE
            btnGateway.visibility = if (pages.contains(Page.GATEWAYS)) View.VISIBLE else View.GONE
            btnLight.isEnabled = buttonsState.isBtnLightEnabled
            btnSwitch.isEnabled = buttonsState.isBtnSwitchEnabled
            btnSensor.isEnabled = buttonsState.isBtnSensorEnabled
            btnGateway.isEnabled = buttonsState.isBtnGatewayEnabled
            // Icons pair with buttons by flag rather than by name: iconTwo follows light, iconFour
            // switch, iconThree sensor and iconOne gateway.
            iconTwo.isEnabled = buttonsState.isBtnLightEnabled
            iconFour.isEnabled = buttonsState.isBtnSwitchEnabled
            iconThree.isEnabled = buttonsState.isBtnSensorEnabled
            iconOne.isEnabled = buttonsState.isBtnGatewayEnabled
            // This reads the gateway visibility set above, so it has to stay after that
            // assignment.
            labelThree.text =
                context.getString(
                    if (btnGateway.visibility == View.VISIBLE) {
                        AppResourceIds.deviceSelectionTitleWithGateway
                    } else {
                        AppResourceIds.deviceSelectionTitleWithoutGateway
                    }
                )
            // The count comes from the entries in pages, not from the children that are currently
            // visible.
            setContainerButtons(buttonCount = pages.size)
        }

    // Up to three buttons stay on one line; with more, the row breaks before the middle button.
    private fun FlexboxCardBinding.setContainerButtons(buttonCount: Int) {
        if (buttonCount <= 3) {
            tagsLayout.flexWrap = FlexWrap.NOWRAP
        } else if (tagsLayout.childCount > buttonCount / 2) {
            // Integer halving sets the split: with 5 buttons, child index 2 starts a new line,
            // giving rows of 2 and 3.
            tagsLayout.getChildAt(buttonCount / 2).wrapInFlexBox {
                isWrapBefore = true
            }
        }
    }

    /**
     * Holds one flag per button, and each flag is applied to both that button and its paired icon.
     */
    data class ButtonsState(
        val isBtnLightEnabled: Boolean,
        val isBtnSwitchEnabled: Boolean,
        val isBtnSensorEnabled: Boolean,
        val isBtnGatewayEnabled: Boolean
    )
}
