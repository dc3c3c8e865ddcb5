/*
 * Builds the two daylight choices for one SolnoTix2 in a fixed order, Inactive then Active, both
 * wrapping the same value.
 */
package app.daylight3;

import java.util.List;

import app.model2.SolnoTix2;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public abstract class DaylightOptionList {
    public static final List<DaylightState> createOptions(SolnoTix2 solnoTix) {
        Intrinsics.checkNotNullParameter(solnoTix, "solnoTix");
        return CollectionsKt.listOfNotNull(new DaylightState.Inactive(solnoTix), new DaylightState.Active(solnoTix));
    }
}
