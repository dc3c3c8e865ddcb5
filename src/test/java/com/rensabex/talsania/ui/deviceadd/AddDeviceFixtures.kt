package com.rensabex.talsania.ui.deviceadd

import app.model3.GroupParameters
import com.rensabex.talsania.components.effects.notification.NotificationCallbacks
import com.rensabex.talsania.core.data.Group

/** The group a device is added to and the silent notifications, shared by the add-sensor and add-switch tests. */
internal val hall = Group(
    id = 7, name = "Hall", taskLevel = 0, params = GroupParameters("key", 1L, 0L, 11L, 2L, 0L, "0"),
    lights = emptyList(), switches = emptyList(), sensors = emptyList(), gateways = emptyList(),
    zones = emptyList(), daylightAreas = emptyList(), unSyncedDevices = emptyList(),
)

internal val quiet = object : NotificationCallbacks {
    override fun onShow() {}
    override fun onHide() {}
    override fun onUpdate() {}
    override fun onDismiss() {}
    override fun onClear() {}
}
