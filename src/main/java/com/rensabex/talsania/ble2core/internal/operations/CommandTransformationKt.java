/*
 * Joins two transformations with plus into a composite that runs the left one, then the right.
 */
package com.rensabex.talsania.ble2core.internal.operations;

public abstract class CommandTransformationKt {
    public static final CommandTransformation plus(CommandTransformation commandTransformation, CommandTransformation transformation) {
        return new CompositeCommandTransformation(commandTransformation, transformation);
    }
}
