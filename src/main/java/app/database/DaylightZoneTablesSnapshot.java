/*
 * Reads the DatabaseSchema4 tables and views into static fields as the class initialises and
 * serves them through INSTANCE. The added entries are the daylightZones table, its two link tables
 * to lights and sensors, and the daylightZoneAttachedToAccount view. Five getters expose the four
 * daylight zone schemas and lights. Each returns the reference stored at initialisation without
 * calling DatabaseSchema4 again.
 */
package app.database;

import app.database.model.TableSchema;
import app.database.model.ViewSchema;

/**
 * Singleton capturing the DatabaseSchema4 schemas once at class initialisation. It has
 * every field of DatabaseTablesSnapshot plus the daylight zone entries.
 */
public final class DaylightZoneTablesSnapshot {
    /**
     * Static initialisers run top to bottom, so INSTANCE exists before any schema field is
     * assigned. The empty constructor reads none of them, so the order does no harm.
     */
    public static final DaylightZoneTablesSnapshot INSTANCE = new DaylightZoneTablesSnapshot();
    /**
     * The DatabaseSchema4 getters all run once, here, in source order. A failure in any one aborts
     * class initialisation, and later access to the class fails too.
     */
    private static final TableSchema lights = DatabaseSchema4.getLightsTable();
    private static final TableSchema switches = DatabaseSchema4.getSwitchesTable();
    private static final TableSchema gateways = DatabaseSchema4.getGatewaysTable();
    private static final TableSchema groups = DatabaseSchema4.getGroupsTable();
    private static final TableSchema zones = DatabaseSchema4.getZonesTable();
    /**
     * The daylight zone tables sit between zones and energyReports. The snapshots with sensorTypes
     * hold daylightAreas and the solnoTix link tables in the same place.
     */
    private static final TableSchema daylightZones = DatabaseSchema4.getDaylightZonesTable();
    private static final TableSchema daylightZoneToLight = DatabaseSchema4.getDaylightZoneToLightTable();
    private static final TableSchema daylightZoneToSensor = DatabaseSchema4.getDaylightZoneToSensorTable();
    private static final TableSchema energyReports = DatabaseSchema4.getEnergyReportsTable();
    private static final TableSchema energyReportMeasurements = DatabaseSchema4.getEnergyReportMeasurementsTable();
    private static final TableSchema energyReportToGroup = DatabaseSchema4.getEnergyReportToGroupTable();
    private static final TableSchema energyReportToZone = DatabaseSchema4.getEnergyReportToZoneTable();
    private static final TableSchema projects = DatabaseSchema4.getProjectsTable();
    private static final TableSchema projectToAccount = DatabaseSchema4.getProjectToAccountTable();
    private static final TableSchema accounts = DatabaseSchema4.getAccountsTable();
    private static final TableSchema rawState = DatabaseSchema4.getRawStateTable();
    private static final TableSchema switchTypes = DatabaseSchema4.getSwitchTypesTable();
    private static final TableSchema gatewayTypes = DatabaseSchema4.getGatewayTypesTable();
    private static final TableSchema scenes = DatabaseSchema4.getScenesTable();
    private static final TableSchema sceneByLight = DatabaseSchema4.getSceneByLightTable();
    private static final TableSchema sensors = DatabaseSchema4.getSensorsTable();
    private static final TableSchema sensorToLight = DatabaseSchema4.getSensorToLightTable();
    private static final TableSchema configurationProperties = DatabaseSchema4.getConfigurationPropertiesTable();
    private static final TableSchema templateProperties = DatabaseSchema4.getTemplatePropertiesTable();
    private static final TableSchema configurations = DatabaseSchema4.getConfigurationsTable();
    private static final TableSchema templates = DatabaseSchema4.getTemplatesTable();
    private static final TableSchema iotBackupMetadataProject = DatabaseSchema4.getIotBackupMetadataProjectTable();
    private static final TableSchema iotBackupMetadataGroup = DatabaseSchema4.getIotBackupMetadataGroupTable();
    private static final TableSchema iotBackupMetadataZone = DatabaseSchema4.getIotBackupMetadataZoneTable();
    private static final TableSchema projectLocalData = DatabaseSchema4.getProjectLocalDataTable();
    private static final ViewSchema switchesWithType = DatabaseSchema4.getSwitchesWithTypeView();
    private static final ViewSchema state = DatabaseSchema4.getStateView();
    private static final ViewSchema projectAttachedToAccount = DatabaseSchema4.getProjectAttachedToAccountView();
    private static final ViewSchema groupAttachedToAccount = DatabaseSchema4.getGroupAttachedToAccountView();
    private static final ViewSchema zoneAttachedToAccount = DatabaseSchema4.getZoneAttachedToAccountView();
    private static final ViewSchema lightAttachedToAccount = DatabaseSchema4.getLightAttachedToAccountView();
    private static final ViewSchema switchAttachedToAccount = DatabaseSchema4.getSwitchAttachedToAccountView();
    /**
     * Unlike the solnoTix-named snapshots, the view name here agrees with the daylightZones table
     * names.
     */
    private static final ViewSchema daylightZoneAttachedToAccount = DatabaseSchema4.getDaylightZoneAttachedToAccountView();
    private static final ViewSchema gatewaysWithType = DatabaseSchema4.getGatewaysWithTypeView();

    private DaylightZoneTablesSnapshot() {
    }

    /**
     * The four daylight getters return references captured at initialisation, so repeated calls
     * yield the same objects.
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
     * The zone table itself; the two link getters above return tables read from DatabaseSchema4 in
     * the same pass.
     */
    public final TableSchema getDaylightZones() {
        return daylightZones;
    }

    /**
     * lights is exposed here as in DatabaseTablesSnapshot, but it comes from
     * DatabaseSchema4, not DatabaseTables.
     */
    public final TableSchema getLights() {
        return lights;
    }
}
