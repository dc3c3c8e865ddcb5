/*
 * Captures the DatabaseSchema12 table and view schemas once, at class initialisation, in static
 * fields behind the shared INSTANCE. The field set is the same thirty-two tables and ten views as
 * in DatabaseSchema10Snapshot and DatabaseSchema11Snapshot, read through DatabaseSchema12's
 * unsuffixed getter names. Of all of them, only daylightAreas has a getter, which returns the
 * reference stored at initialisation.
 */
package app.database;

import app.database.model.TableSchema;
import app.database.model.ViewSchema;

public final class DatabaseSchema12Snapshot {
    /**
     * Constructed ahead of the schema fields under Java's top-to-bottom static initialisation. The
     * empty private constructor reads no field, which keeps this order harmless.
     */
    public static final DatabaseSchema12Snapshot INSTANCE = new DatabaseSchema12Snapshot();
    /**
     * All DatabaseSchema12 getters run here, one after another, during initialisation. If any of
     * them throws, the class fails to initialise and INSTANCE never becomes reachable.
     */
    private static final TableSchema lights = DatabaseSchema12.getLights();
    private static final TableSchema switches = DatabaseSchema12.getSwitches();
    private static final TableSchema gateways = DatabaseSchema12.getGateways();
    private static final TableSchema groups = DatabaseSchema12.getGroups();
    private static final TableSchema zones = DatabaseSchema12.getZones();
    /**
     * This is the one field with a getter. It is read at the same moment as every other schema,
     * not on the first call to getDaylightAreas.
     */
    private static final TableSchema daylightAreas = DatabaseSchema12.getDaylightAreas();
    private static final TableSchema solnoTixToLight = DatabaseSchema12.getSolnoTixToLight();
    private static final TableSchema solnoTixToSensor = DatabaseSchema12.getSolnoTixToSensor();
    private static final TableSchema energyReports = DatabaseSchema12.getEnergyReports();
    private static final TableSchema energyReportMeasurements = DatabaseSchema12.getEnergyReportMeasurements();
    private static final TableSchema energyReportToGroup = DatabaseSchema12.getEnergyReportToGroup();
    private static final TableSchema energyReportToZone = DatabaseSchema12.getEnergyReportToZone();
    private static final TableSchema projects = DatabaseSchema12.getProjects();
    private static final TableSchema projectToAccount = DatabaseSchema12.getProjectToAccount();
    private static final TableSchema accounts = DatabaseSchema12.getAccounts();
    private static final TableSchema rawState = DatabaseSchema12.getRawState();
    private static final TableSchema switchTypes = DatabaseSchema12.getSwitchTypes();
    private static final TableSchema gatewayTypes = DatabaseSchema12.getGatewayTypes();
    private static final TableSchema sensorTypes = DatabaseSchema12.getSensorTypes();
    private static final TableSchema scenes = DatabaseSchema12.getScenes();
    private static final TableSchema sceneByLight = DatabaseSchema12.getSceneByLight();
    private static final TableSchema sensors = DatabaseSchema12.getSensors();
    private static final TableSchema sensorToLight = DatabaseSchema12.getSensorToLight();
    private static final TableSchema configurationProperties = DatabaseSchema12.getConfigurationProperties();
    private static final TableSchema templateProperties = DatabaseSchema12.getTemplateProperties();
    private static final TableSchema configurations = DatabaseSchema12.getConfigurations();
    private static final TableSchema templates = DatabaseSchema12.getTemplates();
    private static final TableSchema iotBackupMetadataProject = DatabaseSchema12.getIotBackupMetadataProject();
    private static final TableSchema iotBackupMetadataGroup = DatabaseSchema12.getIotBackupMetadataGroup();
    private static final TableSchema iotBackupMetadataZone = DatabaseSchema12.getIotBackupMetadataZone();
    private static final TableSchema iotBackupIncompleteDevice = DatabaseSchema12.getIotBackupIncompleteDevice();
    private static final TableSchema projectLocalData = DatabaseSchema12.getProjectLocalData();
    /**
     * View schemas are read only after all table schemas have been fetched.
     */
    private static final ViewSchema switchesWithType = DatabaseSchema12.getSwitchesWithType();
    private static final ViewSchema state = DatabaseSchema12.getState();
    private static final ViewSchema projectAttachedToAccount = DatabaseSchema12.getProjectAttachedToAccount();
    private static final ViewSchema groupAttachedToAccount = DatabaseSchema12.getGroupAttachedToAccount();
    private static final ViewSchema zoneAttachedToAccount = DatabaseSchema12.getZoneAttachedToAccount();
    private static final ViewSchema lightAttachedToAccount = DatabaseSchema12.getLightAttachedToAccount();
    private static final ViewSchema switchAttachedToAccount = DatabaseSchema12.getSwitchAttachedToAccount();
    /**
     * Uses the solnoTix view name, like DatabaseSchema10 and DatabaseSchema11.
     */
    private static final ViewSchema solnoTixAttachedToAccount = DatabaseSchema12.getSolnoTixAttachedToAccount();
    private static final ViewSchema gatewaysWithType = DatabaseSchema12.getGatewaysWithType();
    private static final ViewSchema sensorsWithType = DatabaseSchema12.getSensorsWithType();

    private DatabaseSchema12Snapshot() {
    }

    /**
     * Returns the daylightAreas reference cached at initialisation, so every call gives the same
     * object.
     */
    public final TableSchema getDaylightAreas() {
        return daylightAreas;
    }
}
