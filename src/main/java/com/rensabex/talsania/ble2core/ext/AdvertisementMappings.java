/*
 * Turns a BLE advertisement's raw bytes into capability models. Each method reads one byte at a
 * fixed AdvertisementByte offset and tests its bits with the TriggerCapability or LightCapability
 * masks. The reads use getOrNull, so a packet too short to hold the byte gives all flags false
 * instead of throwing.
 */
package com.rensabex.talsania.ble2core.ext;

import app.ble.device.Advertisement;

import com.rensabex.talsania.ble2core.bridge.CoreBridgeKt;
import com.rensabex.talsania.core.ModelsKt;
import com.rensabex.talsania.core.Version;
import com.rensabex.talsania.core.ble.IaReady;

import app.core.model.Capabilities;
import app.core.model.LightCapabilities;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;


public abstract class AdvertisementMappings {
    public static final Capabilities toTriggerCapabilities(Advertisement advertisement) {
        Intrinsics.checkNotNullParameter(advertisement, "advertisement");
        Byte bValueOf = ArraysKt.getOrNull(advertisement.getRawAdvertisementPackage(), AdvertisementByte.TRIGGER_CAPABILITY.getIndex());
        // Only the last Capabilities argument comes from the packet; the other eight are passed as
        // false.
        return new Capabilities(false, false, false, false, false, false, false, false, bValueOf != null ? ModelsKt.hasFlag(bValueOf, TriggerCapability.LIGHT_LEVEL_TORCHLIGHT) : false);
    }

    /** Torched now: a torchlight shone at the light's sensor sets its trigger bit. */
    public static final boolean isTorched(Advertisement advertisement) {
        Byte bValueOf = ArraysKt.getOrNull(advertisement.getRawAdvertisementPackage(), AdvertisementByte.TRIGGER_CAPABILITY.getIndex());
        return bValueOf != null && ModelsKt.hasFlag(bValueOf, TriggerCapability.TRIGGER_BIT_TORCHLIGHT);
    }

    public static final LightCapabilities toLightCapabilities(Advertisement advertisement) {
        Intrinsics.checkNotNullParameter(advertisement, "advertisement");
        Version version = CoreBridgeKt.readLightVersion(advertisement);
        // A known version below the McVersion15 range gives null. An unreadable version (null)
        // counts as new enough, and parsing goes on.
        if (version != null && version.isLessThan(IaReady.Default.McVersion15.INSTANCE.getVersionRange())) {
            return null;
        }
        Byte bValueOf = ArraysKt.getOrNull(advertisement.getRawAdvertisementPackage(), AdvertisementByte.LIGHT_CAPABILITY.getIndex());
        // The arguments follow the LightCapability bit order from 1 up to -128. For example, the
        // byte 0x05 sets only dimmable and emergency.
        return new LightCapabilities(bValueOf != null ? ModelsKt.hasFlag(bValueOf, LightCapability.DIMMABLE) : false, bValueOf != null ? ModelsKt.hasFlag(bValueOf, LightCapability.TUNABLE_WHITE) : false, bValueOf != null ? ModelsKt.hasFlag(bValueOf, LightCapability.EMERGENCY) : false, bValueOf != null ? ModelsKt.hasFlag(bValueOf, LightCapability.UV_B) : false, bValueOf != null ? ModelsKt.hasFlag(bValueOf, LightCapability.RESERVED_CAPABILITY4) : false, bValueOf != null ? ModelsKt.hasFlag(bValueOf, LightCapability.RESERVED_CAPABILITY5) : false, bValueOf != null ? ModelsKt.hasFlag(bValueOf, LightCapability.RESERVED_CAPABILITY6) : false, bValueOf != null ? ModelsKt.hasFlag(bValueOf, LightCapability.RESERVED_CAPABILITY7) : false);
    }
}
