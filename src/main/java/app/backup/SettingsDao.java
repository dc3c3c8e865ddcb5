package app.backup;

import app.model.SwitchToLights;
import app.model.SensorToLights;

/**
 * Pairs lights, named by mac address, with switches and sensors, and reads one switch or sensor
 * with its lights.
 */
public interface SettingsDao {
   void unpairLightFromAllSwitches(String macAddress);

   SwitchToLights findSwitchToLights(long id);

   SensorToLights findSensorToLights(long sensorId);

   void pairLightWithSensor(String macAddress, long sensorId);

   void unpairLightFromAllSensors(String macAddress);

   void unpairLightFromSwitch(String macAddress, long switchId);

   void unpairLightFromSensor(String macAddress, long sensorId);

   void pairLightWithSwitch(String macAddress, long switchId);
}
