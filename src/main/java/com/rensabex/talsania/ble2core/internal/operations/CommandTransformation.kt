/*
 * Lets two command transformations be joined with +, the left one passed first into the composite.
 */
@file:JvmName("CommandTransformationKt")

package com.rensabex.talsania.ble2core.internal.operations

operator fun CommandTransformation.plus(transformation: CommandTransformation): CommandTransformation =
    CompositeCommandTransformation(this, transformation)
