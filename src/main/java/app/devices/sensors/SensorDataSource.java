/*
 * An observable source of sensor data, giving a SwitchCommand of readings for each SensorType plus
 * a Cached value.
 */
package app.devices.sensors;

import com.rensabex.talsania.core.data.SensorType;
import com.rensabex.talsania.utils.Cached;
import com.rensabex.talsania.utils.ObservableNode;

import oj.SwitchCommand;

public interface SensorDataSource extends ObservableNode {
   SwitchCommand getReadingsFor(SensorType sensorType);

   Cached getCache();
}
