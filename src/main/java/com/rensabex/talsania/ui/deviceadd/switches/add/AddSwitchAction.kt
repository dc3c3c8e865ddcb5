/*
 * The add-switch flow's possible actions as a closed set: singletons for plain steps, classes
 * carrying a switch with its group or zone, and error text to show.
 */
package com.rensabex.talsania.ui.deviceadd.switches.add

import com.rensabex.talsania.arch.ErrorText

sealed class AddSwitchAction {
    object Idle : AddSwitchAction()
    object Done : AddSwitchAction()
    class GroupSwitchAction(val switchId: Long,
                            val groupId: Long) : AddSwitchAction()

    class ZoneSwitchAction(val switchId: Long,
                           val zoneId: Long) : AddSwitchAction()
    object Back : AddSwitchAction()
    object Next : AddSwitchAction()
    object Finish : AddSwitchAction()
    class ShowText(val text: ErrorText) : AddSwitchAction()
}
