/*
 * Matches lights to unsynced devices by wrapping each MAC address in RevisionRef and keeping the
 * refs one side has and the other lacks. It also finds the colour temperature range all lights
 * share, and retries an action inside a Call.
 */
package com.rensabex.talsania.core.utils

import app.codec.util.rethrowIfInterrupted
import app.model3.ColorTemperatureRange
import app.model3.IncompleteDevice
import app.model3.UnSyncedDevice
import app.model3.wrapToByteString
import app.model3.RevisionRef
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.CompositeException
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.ColorTemperatureUnit
import com.rensabex.talsania.core.data.Light

/**
 * Keeps lights with no equal ref among the unsynced devices.
 */
fun List<Light>.filterLightsByIds(unSynced: List<UnSyncedDevice>): List<Light> {
    val ids = map { RevisionRef(it.macAddress) } - unSynced.map { it.revisionRef() }
    return filter { ids.contains(RevisionRef(it.macAddress)) }
}

/**
 * Returns the unsynced devices with no matching light, as their incomplete devices.
 */
fun List<Light>.filterUnSyncedByIds(unSynced: List<UnSyncedDevice>): List<IncompleteDevice> {
    val idsV2 = unSynced.map { it.revisionRef() } - map { RevisionRef(it.macAddress) }
    return unSynced.filter { idsV2.contains(it.revisionRef()) }.map { it.incompleteDevice }
}

fun List<Light>.filterLightsInUnSynced(unSynced: List<UnSyncedDevice>): List<Light> {
    val ids = unSynced.map { it.revisionRef() }
    return filter { ids.contains(RevisionRef(it.macAddress)) }
}

private fun UnSyncedDevice.revisionRef() = RevisionRef(incompleteDevice.bleMacAddress.wrapToByteString())

/**
 * Converts each range to MIRED and orders its ends, then keeps the overlap: 150..300 and 200..400
 * give 200..300, and disjoint ranges give null.
 */
fun List<Light>.intersectColorTemperatureRanges(): ColorTemperatureRange? {
    return try {
        mapNotNull {
            it.colorTemperatureConstraints?.convert(ColorTemperatureUnit.MIRED)
                ?.let { range ->
                    minOf(range.min, range.max) to maxOf(range.min, range.max)
                }
        }.reduce { acc, pair -> maxOf(acc.first, pair.first) to minOf(acc.second, pair.second) }
            .takeIf { it.first <= it.second }
            ?.let {
                ColorTemperatureRange(it.first, it.second, ColorTemperatureUnit.MIRED)
            }
    } catch (e: UnsupportedOperationException) {
        null
    }
}

/**
 * Makes times + 1 attempts, passing the failures so far to each one, so times = 2 allows three
 * attempts.
 */
fun <T> retry(times: Int, action: (List<Throwable>) -> T): Call<T> = callOn {
    val errors = mutableListOf<Throwable>()
    repeat(times + 1) {
        try {
            return@callOn action(errors)
        } catch (e: Throwable) {
            e.rethrowIfInterrupted()
            errors.add(e)
        }
    }
    // Reached only when every attempt threw.
    throw CompositeException(errors)
}
