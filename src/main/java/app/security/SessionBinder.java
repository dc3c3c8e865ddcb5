/*
 * Attaches a SessionParamsHolder to a GattFactory: bindSession returns a SessionClearingConnector
 * around both, to be used in the factory's place.
 */
package app.security;

import app.ble.device.GattFactory;

import kotlin.jvm.internal.Intrinsics;

public abstract class SessionBinder {
   public static final GattFactory bindSession(GattFactory gattFactory, SessionParamsHolder sessionHolder) {
      Intrinsics.checkNotNullParameter(gattFactory, "<this>");
      Intrinsics.checkNotNullParameter(sessionHolder, "sessionHolder");
      return new SessionClearingConnector(gattFactory, sessionHolder);
   }
}
