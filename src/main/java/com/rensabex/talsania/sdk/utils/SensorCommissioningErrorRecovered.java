/*
 * IOException for a recovered sensor commissioning error; it exposes a list of recovered items and
 * a Sensor state through read-only getters.
 */
package com.rensabex.talsania.sdk.utils;

import java.io.IOException;
import java.util.List;

import app.model3.Sensor;

public final class SensorCommissioningErrorRecovered extends IOException {
    private List recoveredItems;
    private Sensor recoveredState;

    public final List getRecoveredItems() {
        return this.recoveredItems;
    }

    public final Sensor getRecoveredState() {
        return this.recoveredState;
    }
}
