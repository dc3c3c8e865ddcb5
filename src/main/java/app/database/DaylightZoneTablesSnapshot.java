package app.database;

import app.database.model.TableSchema;
import app.database.model.ViewSchema;

/**
 * Singleton capturing the DaylightZoneDatabaseTables schemas once at class initialisation. It has
 * every field of DatabaseTablesSnapshot plus the daylight zone entries.
 */
public final class DaylightZoneTablesSnapshot {
    /**
     * INSTANCE is created before the fields below are assigned, so the constructor must not read
     * them; they would still be null.
     */
    public static final DaylightZoneTablesSnapshot INSTANCE = new DaylightZoneTablesSnapshot();
    /**
     * Fields are set top to bottom. An exception from any getter here aborts class initialisation,
     * and later uses of the class then fail as well.
     */
    private static final TableSchema lights = DaylightZoneDatabaseTables.getLightsTable();
    private static final TableSchema switches = DaylightZoneDatabaseTables.getSwitchesTable();
    private static final TableSchema gateways = DaylightZoneDatabaseTables.getGatewaysTable();
    private static final TableSchema groups = DaylightZoneDatabaseTables.getGroupsTable();
    private static final TableSchema zones = DaylightZoneDatabaseTables.getZonesTable();
    /**
     * daylightZones, daylightZoneToLight and daylightZoneToSensor, with the
     * daylightZoneAttachedToAccount view, are the entries DatabaseTablesSnapshot lacks.
     */
    private static final TableSchema daylightZones = DaylightZoneDatabaseTables.getDaylightZonesTable();
    private static final TableSchema daylightZoneToLight = DaylightZoneDatabaseTables.getDaylightZoneToLightTable();
    private static final TableSchema daylightZoneToSensor = DaylightZoneDatabaseTables.getDaylightZoneToSensorTable();
    private static final TableSchema energyReports = DaylightZoneDatabaseTables.getEnergyReportsTable();
    private static final TableSchema energyReportMeasurements = DaylightZoneDatabaseTables.getEnergyReportMeasurementsTable();
    private static final TableSchema energyReportToGroup = DaylightZoneDatabaseTables.getEnergyReportToGroupTable();
    private static final TableSchema energyReportToZone = DaylightZoneDatabaseTables.getEnergyReportToZoneTable();
    private static final TableSchema projects = DaylightZoneDatabaseTables.getProjectsTable();
    private static final TableSchema projectToAccount = DaylightZoneDatabaseTables.getProjectToAccountTable();
    private static final TableSchema accounts = DaylightZoneDatabaseTables.getAccountsTable();
    private static final TableSchema rawState = DaylightZoneDatabaseTables.getRawStateTable();
    private static final TableSchema switchTypes = DaylightZoneDatabaseTables.getSwitchTypesTable();
    private static final TableSchema gatewayTypes = DaylightZoneDatabaseTables.getGatewayTypesTable();
    private static final TableSchema scenes = DaylightZoneDatabaseTables.getScenesTable();
    private static final TableSchema sceneByLight = DaylightZoneDatabaseTables.getSceneByLightTable();
    private static final TableSchema sensors = DaylightZoneDatabaseTables.getSensorsTable();
    private static final TableSchema sensorToLight = DaylightZoneDatabaseTables.getSensorToLightTable();
    private static final TableSchema configurationProperties = DaylightZoneDatabaseTables.getConfigurationPropertiesTable();
    private static final TableSchema templateProperties = DaylightZoneDatabaseTables.getTemplatePropertiesTable();
    private static final TableSchema configurations = DaylightZoneDatabaseTables.getConfigurationsTable();
    private static final TableSchema templates = DaylightZoneDatabaseTables.getTemplatesTable();
    private static final TableSchema iotBackupMetadataProject = DaylightZoneDatabaseTables.getIotBackupMetadataProjectTable();
    private static final TableSchema iotBackupMetadataGroup = DaylightZoneDatabaseTables.getIotBackupMetadataGroupTable();
    private static final TableSchema iotBackupMetadataZone = DaylightZoneDatabaseTables.getIotBackupMetadataZoneTable();
    private static final TableSchema projectLocalData = DaylightZoneDatabaseTables.getProjectLocalDataTable();
    private static final ViewSchema switchesWithType = DaylightZoneDatabaseTables.getSwitchesWithTypeView();
    private static final ViewSchema state = DaylightZoneDatabaseTables.getStateView();
    private static final ViewSchema projectAttachedToAccount = DaylightZoneDatabaseTables.getProjectAttachedToAccountView();
    private static final ViewSchema groupAttachedToAccount = DaylightZoneDatabaseTables.getGroupAttachedToAccountView();
    private static final ViewSchema zoneAttachedToAccount = DaylightZoneDatabaseTables.getZoneAttachedToAccountView();
    private static final ViewSchema lightAttachedToAccount = DaylightZoneDatabaseTables.getLightAttachedToAccountView();
    private static final ViewSchema switchAttachedToAccount = DaylightZoneDatabaseTables.getSwitchAttachedToAccountView();
    private static final ViewSchema daylightZoneAttachedToAccount = DaylightZoneDatabaseTables.getDaylightZoneAttachedToAccountView();
    private static final ViewSchema gatewaysWithType = DaylightZoneDatabaseTables.getGatewaysWithTypeView();

    /**
     * Private so INSTANCE stays the only object.
     */
    private DaylightZoneTablesSnapshot() {
    }

    /**
     * Each getter returns the same reference every time, fixed during class initialisation.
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

    public final TableSchema getDaylightZones() {
        return daylightZones;
    }

    /**
     * lights is exposed here as in DatabaseTablesSnapshot, but it comes from
     * DaylightZoneDatabaseTables, not DatabaseTables.
     */
    public final TableSchema getLights() {
        return lights;
    }
}
