/*
 * Checked exception that carries a device advertisement, which a handler reads back with
 * getAdvertisement; it has no message or cause.
 */
package com.rensabex.talsania.components.usecase.deviceadd;

import app.core.model.Advertisement;
import kotlin.jvm.internal.Intrinsics;

final class TorchedDeviceAlreadyInGroupException extends Exception {

    private final Advertisement advertisement;

    public TorchedDeviceAlreadyInGroupException(Advertisement advertisement) {
        Intrinsics.checkNotNullParameter(advertisement, "advertisement");
        this.advertisement = advertisement;
    }

    public final Advertisement getAdvertisement() {
        return this.advertisement;
    }
}
