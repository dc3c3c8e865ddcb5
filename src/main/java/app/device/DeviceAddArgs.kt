package app.device

import app.model3.LocalIdValue
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Data class: instances with the same groupId are equal and share a hash code.
 */
data class DeviceAddArgs(
        val groupId: LocalIdValue
) {
    /** The form the Java modules build it in: the raw group id (and no marker). */
    constructor(groupId: Long, @Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?) : this(LocalIdValue(groupId))
}
