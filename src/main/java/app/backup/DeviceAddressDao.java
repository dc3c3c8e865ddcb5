package app.backup;

import app.model.Light2;

import java.util.List;

/**
 * Most device operations are keyed by the MAC address string; only findDeviceById uses the numeric
 * id.
 */
public interface DeviceAddressDao {
    Light2 insertDeviceAddress(String macAddress, boolean isTurnedOn);

    Light2 insertDevice(Light2 device);

    long insertDeviceReturnId(Light2 device);

    void updateDevice(Light2 device);

    void deleteDeviceByAddress(String macAddress);

    Light2 findDeviceByAddress(String macAddress);

    Light2 findDeviceById(long deviceId);

    List<Light2> getDevicesByGroup(long groupId);

    List<Light2> getDevicesByZone(long zoneId);

    void updateDeviceLevel(String macAddress, Integer level);

    void updateDeviceEnabled(String macAddress, boolean isEnabled);

    abstract class DeviceAddressDefaults {
        // Update the enabled flag and return the stored device
        public static Light2 getOrInsertDevice(DeviceAddressDao dao, String macAddress, boolean isEnabled) {
            dao.updateDeviceEnabled(macAddress, isEnabled);
            Light2 device = dao.findDeviceByAddress(macAddress);
            if (device == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            return device;
        }

        // Update device and return updated instance
        public static Light2 getOrUpdateDevice(DeviceAddressDao dao, Light2 model) {
            dao.updateDevice(model);
            Light2 device = dao.findDeviceByAddress(model.getMacAddress());
            if (device == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            return device;
        }
    }
}
