/*
 * Captures the DatabaseTables schemas once, at class initialisation, into static fields behind the
 * shared INSTANCE. This is the smallest set among the snapshots: twenty-seven tables and eight
 * views. It has no daylight, sensorTypes or iotBackupIncompleteDevice table and no sensorsWithType
 * view. Only getLights exposes a field, returning the stored reference.
 */
package app.database;

import app.database.model.TableSchema;
import app.database.model.ViewSchema;

public final class DatabaseTablesSnapshot {
    /**
     * Built before the schema fields below, because static initialisers run in source order. The
     * empty constructor reads no field, so it does not matter that they are still null at that
     * moment.
     */
    public static final DatabaseTablesSnapshot INSTANCE = new DatabaseTablesSnapshot();
    /**
     * Each DatabaseTables getter runs once here, in order. An exception from any of them leaves
     * the class uninitialised, and later access to it fails too.
     */
    private static final TableSchema lights = DatabaseTables.getLights();
    private static final TableSchema switches = DatabaseTables.getSwitches();
    private static final TableSchema gateways = DatabaseTables.getGateways();
    private static final TableSchema groups = DatabaseTables.getGroups();
    private static final TableSchema zones = DatabaseTables.getZones();
    private static final TableSchema energyReports = DatabaseTables.getEnergyReports();
    private static final TableSchema energyReportMeasurements = DatabaseTables.getEnergyReportMeasurements();
    private static final TableSchema energyReportToGroup = DatabaseTables.getEnergyReportToGroup();
    private static final TableSchema energyReportToZone = DatabaseTables.getEnergyReportToZone();
    private static final TableSchema projects = DatabaseTables.getProjects();
    private static final TableSchema projectToAccount = DatabaseTables.getProjectToAccount();
    private static final TableSchema accounts = DatabaseTables.getAccounts();
    private static final TableSchema rawState = DatabaseTables.getRawState();
    private static final TableSchema switchTypes = DatabaseTables.getSwitchTypes();
    private static final TableSchema gatewayTypes = DatabaseTables.getGatewayTypes();
    private static final TableSchema scenes = DatabaseTables.getScenes();
    private static final TableSchema sceneByLight = DatabaseTables.getSceneByLight();
    private static final TableSchema sensors = DatabaseTables.getSensors();
    private static final TableSchema sensorToLight = DatabaseTables.getSensorToLight();
    private static final TableSchema configurationProperties = DatabaseTables.getConfigurationProperties();
    private static final TableSchema templateProperties = DatabaseTables.getTemplateProperties();
    private static final TableSchema configurations = DatabaseTables.getConfigurations();
    private static final TableSchema templates = DatabaseTables.getTemplates();
    private static final TableSchema iotBackupMetadataProject = DatabaseTables.getIotBackupMetadataProject();
    private static final TableSchema iotBackupMetadataGroup = DatabaseTables.getIotBackupMetadataGroup();
    private static final TableSchema iotBackupMetadataZone = DatabaseTables.getIotBackupMetadataZone();
    private static final TableSchema projectLocalData = DatabaseTables.getProjectLocalData();
    /**
     * View getters on DatabaseTables carry a View suffix, while its table getters do not.
     */
    private static final ViewSchema switchesWithType = DatabaseTables.getSwitchesWithTypeView();
    private static final ViewSchema state = DatabaseTables.getStateView();
    private static final ViewSchema projectAttachedToAccount = DatabaseTables.getProjectAttachedToAccountView();
    private static final ViewSchema groupAttachedToAccount = DatabaseTables.getGroupAttachedToAccountView();
    private static final ViewSchema zoneAttachedToAccount = DatabaseTables.getZoneAttachedToAccountView();
    private static final ViewSchema lightAttachedToAccount = DatabaseTables.getLightAttachedToAccountView();
    private static final ViewSchema switchAttachedToAccount = DatabaseTables.getSwitchAttachedToAccountView();
    private static final ViewSchema gatewaysWithType = DatabaseTables.getGatewaysWithTypeView();

    private DatabaseTablesSnapshot() {
    }

    /**
     * Returns the lights schema fetched at initialisation; DatabaseTables is not called again.
     */
    public final TableSchema getLights() {
        return lights;
    }
}
