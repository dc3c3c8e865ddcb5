@file:JvmName("DestinationMappings")

package mapping

import app.extensions.BleModelMappers
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.Zone

// The destinations of app.extensions.BleModelMappers under the names the emergency test scheduling
// calls them by.

/** The destination as the BLE stack addresses it. */
fun app.sdk.Destination.toBleDestination() = BleModelMappers.getToBleModel(this)

/** The light as the BLE stack addresses it, by its network address. */
fun Light.toBleLightDestination() = BleModelMappers.toBleLight(this)

fun Light.toLightWrapper() = BleModelMappers.toLightWrapper(this)

fun Zone.toZoneWrapper() = BleModelMappers.toZoneWrapper(this)

fun Group.toGroupWrapper() = BleModelMappers.toGroupWrapper(this)
