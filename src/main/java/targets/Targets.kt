@file:JvmName("Targets")

package targets

import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.Zone
import extensions.toBleGroup
import extensions.toBleLight
import extensions.toBleZone

/** The BLE destination a command to the whole group goes to. */
fun Group.toGroupTarget() = toBleGroup()

/** The BLE destination a command to the zone's lights goes to. */
fun Zone.toZoneTarget() = toBleZone()

/** The BLE destination of the light alone. */
fun Light.toLightTarget() = toBleLight()
