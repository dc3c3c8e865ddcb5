/*
 * Holds a zone's name and address. The secondary constructor and masterId use the address as the
 * master id.
 */
package com.rensabex.talsania.backup.mapping

import model.ZoneAddress

internal data class ZoneMetadata(
    val name: String,
    val address: ZoneAddress
) {
    constructor(name: String, masterId: Long, slaveId: Long?) : this(name, masterId)

    val masterId: Long get() = address
}
