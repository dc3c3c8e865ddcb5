package app.factory;

import com.rensabex.talsania.core.Call;

import app.model3.MacAddress;

/**
 * Like DeviceCommandFactory, but each call also carries a boolean flag.
 */
public interface LightCommandFactory {

    Call createForLightWithFlag(long lightId, boolean flag);

    Call createForGroupWithFlag(long groupId, boolean flag);

    Call createForAddressWithFlag(MacAddress address, boolean flag);
}
