package app.database;

import app.database.model.TableSchema;
import app.database.model.ViewSchema;

/**
 * Singleton capturing the IncompleteDeviceDatabaseTables schemas once at class initialisation. Its
 * set matches DaylightZoneTablesSnapshot plus the iotBackupIncompleteDevice table.
 */
public final class IncompleteDeviceTablesSnapshot {
    /**
     * INSTANCE is assigned first, while the schema fields are still null, so the constructor must
     * not touch them.
     */
    public static final IncompleteDeviceTablesSnapshot INSTANCE = new IncompleteDeviceTablesSnapshot();
    /**
     * Initialisers run top to bottom. An exception from any getter leaves the class unusable, and
     * later accesses fail too.
     */
    private static final TableSchema lights = IncompleteDeviceDatabaseTables.getLightsTable();
    private static final TableSchema switches = IncompleteDeviceDatabaseTables.getSwitchesTable();
    private static final TableSchema gateways = IncompleteDeviceDatabaseTables.getGatewaysTable();
    private static final TableSchema groups = IncompleteDeviceDatabaseTables.getGroupsTable();
    private static final TableSchema zones = IncompleteDeviceDatabaseTables.getZonesTable();
    private static final TableSchema daylightZones = IncompleteDeviceDatabaseTables.getDaylightZonesTable();
    private static final TableSchema daylightZoneToLight = IncompleteDeviceDatabaseTables.getDaylightZoneToLightTable();
    private static final TableSchema daylightZoneToSensor = IncompleteDeviceDatabaseTables.getDaylightZoneToSensorTable();
    private static final TableSchema energyReports = IncompleteDeviceDatabaseTables.getEnergyReportsTable();
    private static final TableSchema energyReportMeasurements = IncompleteDeviceDatabaseTables.getEnergyReportMeasurementsTable();
    private static final TableSchema energyReportToGroup = IncompleteDeviceDatabaseTables.getEnergyReportToGroupTable();
    private static final TableSchema energyReportToZone = IncompleteDeviceDatabaseTables.getEnergyReportToZoneTable();
    private static final TableSchema projects = IncompleteDeviceDatabaseTables.getProjectsTable();
    private static final TableSchema projectToAccount = IncompleteDeviceDatabaseTables.getProjectToAccountTable();
    private static final TableSchema accounts = IncompleteDeviceDatabaseTables.getAccountsTable();
    private static final TableSchema rawState = IncompleteDeviceDatabaseTables.getRawStateTable();
    private static final TableSchema switchTypes = IncompleteDeviceDatabaseTables.getSwitchTypesTable();
    private static final TableSchema gatewayTypes = IncompleteDeviceDatabaseTables.getGatewayTypesTable();
    private static final TableSchema scenes = IncompleteDeviceDatabaseTables.getScenesTable();
    private static final TableSchema sceneByLight = IncompleteDeviceDatabaseTables.getSceneByLightTable();
    private static final TableSchema sensors = IncompleteDeviceDatabaseTables.getSensorsTable();
    private static final TableSchema sensorToLight = IncompleteDeviceDatabaseTables.getSensorToLightTable();
    private static final TableSchema configurationProperties = IncompleteDeviceDatabaseTables.getConfigurationPropertiesTable();
    private static final TableSchema templateProperties = IncompleteDeviceDatabaseTables.getTemplatePropertiesTable();
    private static final TableSchema configurations = IncompleteDeviceDatabaseTables.getConfigurationsTable();
    private static final TableSchema templates = IncompleteDeviceDatabaseTables.getTemplatesTable();
    private static final TableSchema iotBackupMetadataProject = IncompleteDeviceDatabaseTables.getIotBackupMetadataProjectTable();
    private static final TableSchema iotBackupMetadataGroup = IncompleteDeviceDatabaseTables.getIotBackupMetadataGroupTable();
    private static final TableSchema iotBackupMetadataZone = IncompleteDeviceDatabaseTables.getIotBackupMetadataZoneTable();
    /**
     * The one table this snapshot has beyond DaylightZoneTablesSnapshot.
     */
    private static final TableSchema iotBackupIncompleteDevice = IncompleteDeviceDatabaseTables.getIotBackupIncompleteDeviceTable();
    private static final TableSchema projectLocalData = IncompleteDeviceDatabaseTables.getProjectLocalDataTable();
    /**
     * View fields come after all table fields, so every table getter has already run when the view
     * getters are called.
     */
    private static final ViewSchema switchesWithType = IncompleteDeviceDatabaseTables.getSwitchesWithTypeView();
    private static final ViewSchema state = IncompleteDeviceDatabaseTables.getStateView();
    private static final ViewSchema projectAttachedToAccount = IncompleteDeviceDatabaseTables.getProjectAttachedToAccountView();
    private static final ViewSchema groupAttachedToAccount = IncompleteDeviceDatabaseTables.getGroupAttachedToAccountView();
    private static final ViewSchema zoneAttachedToAccount = IncompleteDeviceDatabaseTables.getZoneAttachedToAccountView();
    private static final ViewSchema lightAttachedToAccount = IncompleteDeviceDatabaseTables.getLightAttachedToAccountView();
    private static final ViewSchema switchAttachedToAccount = IncompleteDeviceDatabaseTables.getSwitchAttachedToAccountView();
    private static final ViewSchema daylightZoneAttachedToAccount = IncompleteDeviceDatabaseTables.getDaylightZoneAttachedToAccountView();
    private static final ViewSchema gatewaysWithType = IncompleteDeviceDatabaseTables.getGatewaysWithTypeView();

    /**
     * Private so INSTANCE remains the only object.
     */
    private IncompleteDeviceTablesSnapshot() {
    }

    /**
     * Getters hand back the reference fixed at class initialisation; repeated calls always return
     * the same object.
     */
    public final ViewSchema getDaylightZoneAttachedToAccount() {
        return daylightZoneAttachedToAccount;
    }

    public final TableSchema getDaylightZoneToLight() {
        return daylightZoneToLight;
    }

    public final TableSchema getDaylightZoneToSensor() {
        return daylightZoneToSensor;
    }

    /**
     * This keeps the zone naming; SensorTypeTablesSnapshot and the DatabaseSchema snapshots use a
     * field named daylightAreas instead.
     */
    public final TableSchema getDaylightZones() {
        return daylightZones;
    }

    /**
     * Unlike DaylightZoneTablesSnapshot, this class exposes switches but not lights.
     */
    public final TableSchema getSwitches() {
        return switches;
    }
}
