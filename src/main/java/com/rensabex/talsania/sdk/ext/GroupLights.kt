/*
 * Keeps the group's totalLights for which hasCorruptUuid returns true, in order.
 */
@file:JvmMultifileClass
@file:JvmName("GroupExtKt")

package com.rensabex.talsania.sdk.ext

import app.codec.util.hasCorruptUuid
import com.rensabex.talsania.core.data.Group

fun Group.getSupportedLights() =
    this.totalLights.filter { light -> light.hasCorruptUuid() }
