/*
 * Declares calls that start or stop blinking for a zone or group by id, or for one light by MAC
 * address; each yields Unit.
 */
package app.factory;

import com.rensabex.talsania.core.Call;
import kotlin.Unit;

import app.model3.MacAddress;

public interface DeviceCommandFactory {
    Call<Unit> stopZoneBlinkingCall(long zoneId);

    Call<Unit> startGroupBlinkingCall(long groupId);

    Call<Unit> startZoneBlinkingCall(long zoneId);

    Call<Unit> stopGroupBlinkingCall(long groupId);

    Call<Unit> startBlinkingCall(MacAddress lightMacAddress);

    Call<Unit> stopBlinkingCall(MacAddress lightMacAddress);
}
