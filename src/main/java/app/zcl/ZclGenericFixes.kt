/*
 * Immutable data class that bundles two version lists, a group id, endpoints and message strings,
 * with generated equals and copy.
 */
package app.zcl

import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.VersionBase
import com.rensabex.talsania.core.ble.Endpoint

data class ZclGenericFixes(
    val forIaReadyVersions: List<Version>,
    val forFwVersionDefinitionFixes: List<VersionBase>,
    val groupId: Long,
    val endpoints: List<Endpoint>,
    val zclMessages: List<String>,
)
