package com.rensabex.talsania.core.data

// A light type's hybrid role as a property, under the names the commissioning and the zone's light
// selection read it.

val LightType.isMaster: Boolean get() = isMaster()

val LightType.isSlave: Boolean get() = isSlave()

/** The hybrid group's local lights (its masters) and remote lights (its slaves), as the hybrid loading reads them. */
fun LightType.isLocal(): Boolean = isMaster()

fun LightType.isRemote(): Boolean = isSlave()
