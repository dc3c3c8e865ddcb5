@file:JvmName("IaReadyVersions")

package version

import app.ble.util.LightBleUtils
import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.ble.IaReady

/** The IA-Ready operation set of a light (or of a group's oldest light) with this IA-Ready version. */
fun Version?.bleFromModel(): IaReady = LightBleUtils.bleFromModel(this)
