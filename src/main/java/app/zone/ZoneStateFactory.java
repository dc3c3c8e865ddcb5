package app.zone;

import com.rensabex.talsania.core.Call;

import app.model3.ByteString;

/**
 * Builds Call objects from zone addresses; nothing here runs them.
 */
public interface ZoneStateFactory {
    Call createState(ByteString defaultLightZoneStateAddress, boolean includeState);

    Call createZoneState(ByteString zoneAddress);
}
