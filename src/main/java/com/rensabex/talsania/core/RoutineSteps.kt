@file:JvmName("RoutineSteps")

package com.rensabex.talsania.core

import com.rensabex.talsania.core.ble.IaReady

/**
 * Whether a light of IA-Ready version [other] joins a group whose lights have [version]: both
 * speak the same command set, IA-Ready 1.0 apart from 1.2 and later.
 */
fun sharesRangeWith(version: Version, other: Version): Boolean =
    (IaReady.ofVersion(version) == IaReady.Version10) == (IaReady.ofVersion(other) == IaReady.Version10)

/** Runs the call for its effect; a failure is dropped (a clean-up step that must not fail the job). */
fun <T> tryExecute(call: Call<T>): T? = runCatching { call.execute() }.getOrNull()
