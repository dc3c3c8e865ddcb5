/*
 * A GATT Platform configured with the SLOW_WRITE timeouts from Timeouts instead of the default
 * ones.
 */
package app.obdazo.platform;

import com.rensabex.talsania.obdazo.internal.gatt.specifics.Platform;
import com.rensabex.talsania.obdazo.internal.gatt.specifics.Timeouts;

public final class LongTimeoutPlatform extends Platform {
  public LongTimeoutPlatform() {
    super(Timeouts.INSTANCE.getSLOW_WRITE());
  }
}
