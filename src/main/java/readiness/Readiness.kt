@file:JvmName("Readiness")

package readiness

import app.ble.util.LightBleUtils
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light

// The IA-Ready versions of app.ble.util.LightBleUtils under the names the routines read them by.

/** The IA-Ready version the group's lights all support. */
val Group.groupBle get() = LightBleUtils.groupBle(this)

val Light.lightBle get() = LightBleUtils.lightBle(this)
