package app.device

import app.model3.LocalIdValue

/**
 * Data class: instances with the same groupId are equal and share a hash code.
 */
data class DeviceAddArgs(
        val groupId: LocalIdValue
)
