/*
 * Builds a Compatibility from two advertisements. Each advertisement becomes a
 * Compatibility.Device made from its type and its getIaReadyVersion value, and both devices go to
 * compatibilityWithDefaults.
 */
package app.extensions;

import app.core.model.Advertisement;
import app.model3.Compatibility;

import kotlin.jvm.internal.Intrinsics;

public abstract class AdvertisementRanges {
    public static final Compatibility mergeRanges(Advertisement advertisement, Advertisement other) {
        Intrinsics.checkNotNullParameter(advertisement, "<this>");
        Intrinsics.checkNotNullParameter(other, "other");
        return Compatibility.Device.compatibilityWithDefaults(new Compatibility.Device(advertisement.getType(), advertisement.getIaReadyVersion()), new Compatibility.Device(other.getType(), other.getIaReadyVersion()), false, 2, null);
    }
}
