/*
 * Captures the SchemaTables table and view schemas into static fields once, at class
 * initialisation, and serves them through the shared INSTANCE. The set is the same thirty-two
 * tables and ten views as DatabaseSchema10Snapshot, including sensorTypes,
 * iotBackupIncompleteDevice and the solnoTix view. Four getters expose sensors, switches and their
 * WithType views, each returning the reference stored at initialisation without calling
 * SchemaTables again.
 */
package app.database;

import app.database.model.TableSchema;
import app.database.model.ViewSchema;

public final class SchemaTablesSnapshot {
    /**
     * Constructed first because static fields initialise in source order. The empty constructor
     * reads none of the schema fields, so they can still be unset while it runs.
     */
    public static final SchemaTablesSnapshot INSTANCE = new SchemaTablesSnapshot();
    /**
     * Each SchemaTables getter is called exactly once, here, in this order. An exception from any
     * of them aborts class initialisation, and the class stays unusable afterwards.
     */
    private static final TableSchema lights = SchemaTables.getLights();
    private static final TableSchema switches = SchemaTables.getSwitches();
    private static final TableSchema gateways = SchemaTables.getGateways();
    private static final TableSchema groups = SchemaTables.getGroups();
    private static final TableSchema zones = SchemaTables.getZones();
    private static final TableSchema daylightAreas = SchemaTables.getDaylightAreas();
    private static final TableSchema solnoTixToLight = SchemaTables.getSolnoTixToLight();
    private static final TableSchema solnoTixToSensor = SchemaTables.getSolnoTixToSensor();
    private static final TableSchema energyReports = SchemaTables.getEnergyReports();
    private static final TableSchema energyReportMeasurements = SchemaTables.getEnergyReportMeasurements();
    private static final TableSchema energyReportToGroup = SchemaTables.getEnergyReportToGroup();
    private static final TableSchema energyReportToZone = SchemaTables.getEnergyReportToZone();
    private static final TableSchema projects = SchemaTables.getProjects();
    private static final TableSchema projectToAccount = SchemaTables.getProjectToAccount();
    private static final TableSchema accounts = SchemaTables.getAccounts();
    private static final TableSchema rawState = SchemaTables.getRawState();
    private static final TableSchema switchTypes = SchemaTables.getSwitchTypes();
    private static final TableSchema gatewayTypes = SchemaTables.getGatewayTypes();
    private static final TableSchema sensorTypes = SchemaTables.getSensorTypes();
    private static final TableSchema scenes = SchemaTables.getScenes();
    private static final TableSchema sceneByLight = SchemaTables.getSceneByLight();
    private static final TableSchema sensors = SchemaTables.getSensors();
    private static final TableSchema sensorToLight = SchemaTables.getSensorToLight();
    private static final TableSchema configurationProperties = SchemaTables.getConfigurationProperties();
    private static final TableSchema templateProperties = SchemaTables.getTemplateProperties();
    private static final TableSchema configurations = SchemaTables.getConfigurations();
    private static final TableSchema templates = SchemaTables.getTemplates();
    private static final TableSchema iotBackupMetadataProject = SchemaTables.getIotBackupMetadataProject();
    private static final TableSchema iotBackupMetadataGroup = SchemaTables.getIotBackupMetadataGroup();
    private static final TableSchema iotBackupMetadataZone = SchemaTables.getIotBackupMetadataZone();
    private static final TableSchema iotBackupIncompleteDevice = SchemaTables.getIotBackupIncompleteDevice();
    private static final TableSchema projectLocalData = SchemaTables.getProjectLocalData();
    /**
     * View getters run only after every table getter has returned.
     */
    private static final ViewSchema switchesWithType = SchemaTables.getSwitchesWithType();
    private static final ViewSchema state = SchemaTables.getState();
    private static final ViewSchema projectAttachedToAccount = SchemaTables.getProjectAttachedToAccount();
    private static final ViewSchema groupAttachedToAccount = SchemaTables.getGroupAttachedToAccount();
    private static final ViewSchema zoneAttachedToAccount = SchemaTables.getZoneAttachedToAccount();
    private static final ViewSchema lightAttachedToAccount = SchemaTables.getLightAttachedToAccount();
    private static final ViewSchema switchAttachedToAccount = SchemaTables.getSwitchAttachedToAccount();
    /**
     * Uses the solnoTix view name, matching the daylightAreas tables above.
     */
    private static final ViewSchema solnoTixAttachedToAccount = SchemaTables.getSolnoTixAttachedToAccount();
    private static final ViewSchema gatewaysWithType = SchemaTables.getGatewaysWithType();
    private static final ViewSchema sensorsWithType = SchemaTables.getSensorsWithType();

    private SchemaTablesSnapshot() {
    }

    /**
     * Returns the sensors schema cached at initialisation; every call hands back the same
     * reference.
     */
    public final TableSchema getSensors() {
        return sensors;
    }

    /**
     * Paired with getSensors; both come from the same SchemaTables pass during initialisation.
     */
    public final ViewSchema getSensorsWithType() {
        return sensorsWithType;
    }

    /**
     * The switches pair works the same way, reading only the fields set at initialisation.
     */
    public final TableSchema getSwitches() {
        return switches;
    }

    public final ViewSchema getSwitchesWithType() {
        return switchesWithType;
    }
}
