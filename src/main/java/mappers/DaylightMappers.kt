/*
 * Each function passes its receiver as the first argument to a static of BleModelMappers or
 * NetworkErrorExtensions and returns that static's result unchanged.
 */
@file:JvmName("DaylightMappers")

package mappers

import app.extensions.BleModelMappers
import app.extensions.NetworkErrorExtensions
import com.rensabex.talsania.core.CompositeResult
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.SolnoTix
import com.rensabex.talsania.core.data.Zone

// The BLE model mappers and error helpers under the names the daylight-area routine imports.

fun SolnoTix.toBleDaylightArea() = BleModelMappers.toBleSolnoTix(this)

fun SolnoTix.toDaylightAreaWrapper() = BleModelMappers.toSolnoTixWrapper(this)

fun Group.toBleGroup() = BleModelMappers.toBleGroup(this)

fun Zone.toBleZone() = BleModelMappers.toBleZone(this)

/**
 * Forwards to BleModelMappers.getToLightSummary, whose name differs from this one.
 */
fun Light.toLightSummary() = BleModelMappers.getToLightSummary(this)

fun Light.toLightWrapper() = BleModelMappers.toLightWrapper(this)

fun Throwable.toRefreshError() = NetworkErrorExtensions.toRefreshError(this)

/**
 * The block goes through to the static unchanged; which errors reach it is decided there.
 */
fun CompositeResult.forEachRefreshError(block: (Throwable) -> Unit) = NetworkErrorExtensions.forEachRefreshError(this, block)
