/*
 * A GATT Platform configured with the DEFAULT timeouts from Timeouts, with no other settings.
 */
package app.obdazo.platform;

import com.rensabex.talsania.obdazo.internal.gatt.specifics.Platform;
import com.rensabex.talsania.obdazo.internal.gatt.specifics.Timeouts;

public final class DefaultTimeoutPlatform extends Platform {
  public DefaultTimeoutPlatform() {
    super(Timeouts.INSTANCE.getDEFAULT());
  }
}
