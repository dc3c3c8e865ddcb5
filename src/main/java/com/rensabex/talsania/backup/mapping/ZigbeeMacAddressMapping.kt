/*
 * Holds one Zigbee MAC address under the text key "ZigbeeMacAddress". The key differs from
 * ZigBeeMacMapping's only in the case of "b", so the two classes read separate entries.
 */
package com.rensabex.talsania.backup.mapping

import app.model3.ByteString
import app.model3.Property
import app.model3.textToByteString

internal class ZigbeeMacAddressMapping(val zigbeeMacAddress: ByteString) {

    companion object {
        val zigbeeMacAddressFactory = TextFactory("ZigbeeMacAddress")

        fun fromMap(map: Map<String, Any?>): ZigbeeMacAddressMapping {
            return ZigbeeMacAddressMapping(
                zigbeeMacAddress = textToByteString(
                    zigbeeMacAddressFactory.extractNullable(map)
                )
            )
        }
    }

    fun toPairs(): Set<Property?> {
        return setOf(zigbeeMacAddressFactory.create(zigbeeMacAddress.asText()))
    }
}
