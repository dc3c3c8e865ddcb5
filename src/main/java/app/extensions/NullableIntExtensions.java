/*
 * Reads the nullable parameterId of a CommandParameter as an int, with null read as 0, and also
 * offers that value doubled.
 */
package app.extensions;

import app.configuration2.CommandParameter;

import kotlin.jvm.internal.Intrinsics;

public abstract class NullableIntExtensions {
    public static final int valueOrZero(CommandParameter parameter) {
        Intrinsics.checkNotNullParameter(parameter, "<this>");
        Integer parameterId = parameter.getParameterId();
        return parameterId != null ? parameterId.intValue() : 0;
    }

    public static final int doubled(CommandParameter parameter) {
        Intrinsics.checkNotNullParameter(parameter, "<this>");
        // A plain int multiply: 7 gives 14 and null gives 0, while values above Integer.MAX_VALUE
        // / 2 wrap to negative.
        return valueOrZero(parameter) * 2;
    }
}
