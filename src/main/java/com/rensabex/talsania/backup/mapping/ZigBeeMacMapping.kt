/*
 * Holds one ZigBee MAC address stored under the text key "ZigBeeMacAddress". fromMap converts the
 * text with textToByteString, and toPairs writes it back using asText.
 */
package com.rensabex.talsania.backup.mapping

import app.model3.ByteString
import app.model3.Property
import app.model3.textToByteString

internal class ZigBeeMacMapping(val zigbeeMacAddress: ByteString) {

    companion object {
        val zigBeeMacAddressFactory = TextFactory("ZigBeeMacAddress")

        fun fromMap(map: Map<String, Any?>): ZigBeeMacMapping {
            return ZigBeeMacMapping(
                zigbeeMacAddress = textToByteString(
                    zigBeeMacAddressFactory.extractNullable(map)
                )
            )
        }
    }

    fun toPairs(): Set<Property?> {
        return setOf(zigBeeMacAddressFactory.create(zigbeeMacAddress.asText()))
    }
}
