package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.ble2core.internal.ZclDestination
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ext.map
import com.rensabex.talsania.core.utils.bytesToHex
import com.rensabex.talsania.core.utils.intToPaddedHex
import com.rensabex.talsania.core.utils.shortToBytes
import app.core.model.SinkTable
import app.model3.MacAddress
import model.formatHexInOrder
import java.nio.ByteOrder

/**
 * Clones both calls so the ones passed in can be reused, then runs write before observe; if their
 * headers differ, check throws IllegalStateException and reduce never runs.
 */
private fun <R> callWithProviders(
    write: Call<Pair<AtombleItem.AtombleHeader, ByteArray>>,
    observe: Call<Pair<AtombleItem.AtombleHeader, ByteArray>>,
    reduce: (AtombleItem.AtombleHeader, ByteArray, ByteArray) -> Call<R>
): Call<R> {
    return write.clone().map { (headerW, bytesW) ->
        observe.clone().map { (headerO, bytesO) ->
            check(headerW == headerO) {
                """
                    |Different version of Atomble used for writing and observing.
                    |Write atomble: $headerW
                    |Observe atomble: $headerO
                """.trimMargin()
            }
            reduce(headerW, bytesW, bytesO)
        }
    }
}

/**
 * Single-call form: clones the call and hands its header and bytes to mapOp.
 */
private fun <R> callWithProviders(
    call: Call<Pair<AtombleItem.AtombleHeader, ByteArray>>,
    mapOp: (AtombleItem.AtombleHeader, ByteArray) -> Call<R>
): Call<R> {
    return call.clone()
        .map { (header, bytes) ->
            mapOp(header, bytes)
        }
}

// Hex of the first byte of the little-endian encoding
private fun SinkTable.toShortHex(): String {
    // toShort keeps only the low 16 bits, and take(2) keeps one byte of hex, e.g. 258 (0x0102)
    // yields the hex of 0x02.
    val bytes = shortToBytes(value.toInt().toShort(), ByteOrder.LITTLE_ENDIAN)

    return bytesToHex(bytes).take(2)
}

/**
 * 1 and 2 are fixed cases; any other value counts down from 0xFE, e.g. 0 gives FE and 3 gives FB.
 */
private fun Int.toZclCode(): String = when (this) {
    1 -> "FC"
    2 -> "FD"
    else -> ("FE".toInt(16) - this).intToPaddedHex(2)
}

/**
 * Only a unicast destination has an address; broadcast and group destinations give null.
 */
private fun ZclDestination.endpointOf(): MacAddress? = when (this) {
    is ZclDestination.Unicast -> shortAddress
    ZclDestination.Broadcast,
    is ZclDestination.GroupDestination.AllGroups,
    is ZclDestination.GroupDestination.SpecificGroup -> null
}

/**
 * All three selector forms become the unicast form; any trailing ".<digits>" after the selector is
 * kept.
 */
private fun String.replaceSelector(endpointId: MacAddress) =
    replace("S=0x%s", "S=0x" + endpointId.toCompactHexString())
        .replace("B=0xFFFC", "S=0x" + endpointId.toCompactHexString())
        .replace("G=0x0001", "S=0x" + endpointId.toCompactHexString())

/**
 * Group branches use regex so the ".<digits>" after S= or B= is dropped along with the selector;
 * the group id is written big-endian.
 */
private fun String.formatForDestination(callMetadata: CallMetadata): String {
    return when (val destination = callMetadata.destination) {
        is ZclDestination.Unicast -> replaceSelector(destination.shortAddress)
        is ZclDestination.GroupDestination.SpecificGroup ->
            replace(Regex("S=0x%s\\.\\d+"), "G=0x" + destination.zigbeeGroupId.formatHexInOrder(ByteOrder.BIG_ENDIAN))
                .replace(Regex("B=0xFFFC\\.\\d+"), "G=0x" + destination.zigbeeGroupId.formatHexInOrder(ByteOrder.BIG_ENDIAN))
                .replace(Regex("G=0x0001"), "G=0x" + destination.zigbeeGroupId.formatHexInOrder(ByteOrder.BIG_ENDIAN))
        // Literal replaces here, so any ".<digits>" suffix stays after B=0xFFFC.
        ZclDestination.Broadcast ->
            replace("S=0x%s", "B=0xFFFC")
                .replace("B=0xFFFC", "B=0xFFFC")
                .replace("G=0x0001", "B=0xFFFC")
        is ZclDestination.GroupDestination.AllGroups ->
            replace(Regex("S=0x%s\\.\\d+"), "G=0x0001")
                .replace(Regex("B=0xFFFC\\.\\d+"), "G=0x0001")
                .replace(Regex("G=0x0001"), "G=0x0001")
    }
}
