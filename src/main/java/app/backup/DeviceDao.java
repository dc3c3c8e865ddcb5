package app.backup;

import app.model.ConfigurationProperty;
import app.model.Configuration2;
import app.model.ConfigurationWithProperties;
import app.model.Template;
import app.model.TemplateProperty;
import app.model.TemplateWithProperties;

import java.util.List;

/**
 * Configurations and templates with their properties. A configuration is found by id or through
 * the group, zone or light (by MAC address) that it is applied to.
 */
public interface DeviceDao {
    long insertTemplate(Template template);

    void deleteGroupConfiguration(long groupId);

    ConfigurationWithProperties findZoneGroupConfiguration(long zoneId);

    ConfigurationWithProperties findZoneConfiguration(long zoneId);

    ConfigurationWithProperties findLightGroupConfiguration(String macAddress);

    List<TemplateWithProperties> getAllTemplates();

    void updateTemplate(Template template);

    void setZoneConfiguration(long configurationId, long zoneId);

    void setGroupConfiguration(long configurationId, long groupId);

    void setLightConfiguration(long configurationId, String macAddress);

    ConfigurationWithProperties findLightZoneConfiguration(String macAddress);

    ConfigurationWithProperties findGroupConfiguration(long groupId);

    /**
     * findConfiguration takes a configuration id and findTemplate a template id, and they return
     * different wrapper types.
     */
    ConfigurationWithProperties findConfiguration(long id);

    TemplateWithProperties findTemplate(long id);

    ConfigurationWithProperties findLightConfiguration(String macAddress);

    void deleteLightConfiguration(String macAddress);

    long insertConfigurationProperty(ConfigurationProperty property);

    long insertConfiguration(Configuration2 configuration);

    long insertTemplateProperty(TemplateProperty property);
}
