/*
 * Holds a device alias, name and optional suffix; toString delegates to the imported format().
 */
package app.model3

import app.codec.util.format

data class DeviceAlias(
    val alias: String?,
    val name: String,
    val suffix: String? = null
) {
    override fun toString(): String {
        return format()
    }
}
