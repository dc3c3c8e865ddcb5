/*
 * Declares factory methods for device requests: group and zone requests addressed by a MAC
 * ByteString return Calls, while sensor requests and updates keyed by id return CancellableTasks.
 */
package app.factory2;

import app.model3.ByteString;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.CancellableTask;
import com.rensabex.talsania.core.data.Group;
import com.rensabex.talsania.core.data.SensorType;
import com.rensabex.talsania.core.data.Zone;

public interface RequestFactory {

    Call createGroupRequest(ByteString mac, Group data);

    Call createZoneRequest(ByteString mac, Zone data);

    CancellableTask createSensorRequest(long id, SensorType type);

    CancellableTask createSensorUpdate(long id, SensorType newSensor);
}
