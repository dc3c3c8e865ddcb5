/*
 * Pairs a group id with its endpoints and command strings.
 */
package app.model3

import com.rensabex.talsania.core.ble.Endpoint

data class GenericDeviceFixes(
    val groupId: Long,
    val endpoints: List<Endpoint>,
    val commands: List<String>
)
