package app.backup;

import app.model.ConfigurationProperty;
import app.model.Configuration2;
import app.model.ConfigurationWithProperties;
import app.model.Template;
import app.model.TemplateProperty;
import app.model.TemplateWithProperties;

import java.util.List;

/**
 * Light storage, looked up by row id, local id, MAC address, name, serial number or zone; writes
 * take Template or the property types.
 */
public interface DeviceDao {
    long insertLight(Template light);

    void deleteLightById(long id);

    ConfigurationWithProperties findLightById(long id);

    ConfigurationWithProperties findLightByLocalId(long id);

    ConfigurationWithProperties findLightByMacAddress(String macAddress);

    List<TemplateWithProperties> getAllLights();

    void updateLight(Template model);

    void updateLightZone(long lightId, long zoneId);

    void updateLightGroup(long lightId, long groupId);

    void updateLightName(long lightId, String name);

    ConfigurationWithProperties findLightByName(String name);

    ConfigurationWithProperties findLightByZone(long zoneId);

    /**
     * findLightConfiguration and findLightSchedule take a groupId, not a light id, and return
     * different wrapper types.
     */
    ConfigurationWithProperties findLightConfiguration(long groupId);

    TemplateWithProperties findLightSchedule(long groupId);

    ConfigurationWithProperties findLightBySerial(String serialNumber);

    void deleteLightByName(String name);

    long insertLightCapability(ConfigurationProperty capability);

    long insertLightStatus(Configuration2 status);

    long insertEmergencyTest(TemplateProperty test);
}
