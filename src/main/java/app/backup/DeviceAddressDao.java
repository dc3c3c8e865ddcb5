/*
 * Declares light device storage keyed by MAC address or id, with group-wide reads and level and
 * enabled updates. The nested DeviceAddressDefaults class offers static write-then-read helpers
 * that take any DeviceAddressDao and return the stored device.
 */
package app.backup;

import app.model.Light2;

import java.util.List;

public interface DeviceAddressDao {
    Light2 updateDeviceEnabledAndGet(String macAddress, boolean isTurnedOn);

    Light2 updateDeviceAndGet(Light2 device);

    long insertDeviceReturnId(Light2 device);

    void updateDevice(Light2 device);

    void deleteDeviceByAddress(String macAddress);

    Light2 findDeviceByAddress(String macAddress);

    Light2 findDeviceById(long deviceId);

    List<Light2> getDevicesByGroup(long groupId);

    List<Light2> getConfiguredDevicesByGroup(long groupId);

    void updateDeviceLevel(String macAddress, Integer level);

    void updateDeviceEnabled(String macAddress, boolean isEnabled);

    abstract class DeviceAddressDefaults {
        // Update the enabled flag and return the stored device
        public static Light2 updateDeviceEnabledAndGet(DeviceAddressDao dao, String macAddress, boolean isEnabled) {
            // The write goes first so that the lookup after it returns the stored state.
            dao.updateDeviceEnabled(macAddress, isEnabled);
            Light2 device = dao.findDeviceByAddress(macAddress);
            // A device that cannot be found after the write ends in IllegalArgumentException
            // rather than a null return.
            if (device == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            return device;
        }

        // Update device and return updated instance
        public static Light2 updateDeviceAndGet(DeviceAddressDao dao, Light2 model) {
            dao.updateDevice(model);
            // Rereads by the model's MAC address, so the row is found by that address, not by its
            // id.
            Light2 device = dao.findDeviceByAddress(model.getMacAddress());
            if (device == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            return device;
        }
    }
}
