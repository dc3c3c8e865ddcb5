package app.device.reader;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.data.Group;

import app.model3.ByteString;

/**
 * Every dimming returns a Call; only dimGroupFullUp takes no level.
 */
public interface SensorValueReader {

    Call dimLightDirect(ByteString lightMacAddress, int level);

    Call dimGroup(long groupId, int level);

    Call dimZone(long zoneId, int level);

    Call<Group> dimGroupFullUp(long groupId);
}
