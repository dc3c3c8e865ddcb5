package app.zcl

import app.model3.Ticks

/**
 * Data class equality compares every field, including each list element-wise.
 */
data class ZclGenericFixes(
    val forIaReadyVersions: List<FwSubVersion>,
    val forFwVersionDefinitionFixes: List<FwSubVersion>,
    val groupId: Ticks,
    val endpoints: List<Int>,
    val zclMessages: List<Json>,
)
