/*
 * Loads the DatabaseSchema5 table and view schemas once at class initialisation into static fields
 * behind INSTANCE: thirty-one tables and nine views in all. The daylight tables and view keep the
 * daylightZone names, as in DaylightZoneTablesSnapshot, rather than the daylightAreas and solnoTix
 * names. Five getters expose the four daylight zone schemas and switches, and each returns the
 * stored reference.
 */
package app.database;

import app.database.model.TableSchema;
import app.database.model.ViewSchema;

/**
 * Singleton capturing the DatabaseSchema5 schemas once at class initialisation. Its
 * set matches DaylightZoneTablesSnapshot plus the iotBackupIncompleteDevice table.
 */
public final class IncompleteDeviceTablesSnapshot {
    /**
     * Assigned before every schema field, because Java runs static initialisers in source order.
     * The private constructor is empty, so it never sees those fields unset.
     */
    public static final IncompleteDeviceTablesSnapshot INSTANCE = new IncompleteDeviceTablesSnapshot();
    /**
     * The DatabaseSchema5 getters are each called once, in this order, during initialisation. If
     * any of them throws, the class cannot initialise and every later use of it fails.
     */
    private static final TableSchema lights = DatabaseSchema5.getLightsTable();
    private static final TableSchema switches = DatabaseSchema5.getSwitchesTable();
    private static final TableSchema gateways = DatabaseSchema5.getGatewaysTable();
    private static final TableSchema groups = DatabaseSchema5.getGroupsTable();
    private static final TableSchema zones = DatabaseSchema5.getZonesTable();
    private static final TableSchema daylightZones = DatabaseSchema5.getDaylightZonesTable();
    private static final TableSchema daylightZoneToLight = DatabaseSchema5.getDaylightZoneToLightTable();
    private static final TableSchema daylightZoneToSensor = DatabaseSchema5.getDaylightZoneToSensorTable();
    private static final TableSchema energyReports = DatabaseSchema5.getEnergyReportsTable();
    private static final TableSchema energyReportMeasurements = DatabaseSchema5.getEnergyReportMeasurementsTable();
    private static final TableSchema energyReportToGroup = DatabaseSchema5.getEnergyReportToGroupTable();
    private static final TableSchema energyReportToZone = DatabaseSchema5.getEnergyReportToZoneTable();
    private static final TableSchema projects = DatabaseSchema5.getProjectsTable();
    private static final TableSchema projectToAccount = DatabaseSchema5.getProjectToAccountTable();
    private static final TableSchema accounts = DatabaseSchema5.getAccountsTable();
    private static final TableSchema rawState = DatabaseSchema5.getRawStateTable();
    private static final TableSchema switchTypes = DatabaseSchema5.getSwitchTypesTable();
    private static final TableSchema gatewayTypes = DatabaseSchema5.getGatewayTypesTable();
    private static final TableSchema scenes = DatabaseSchema5.getScenesTable();
    private static final TableSchema sceneByLight = DatabaseSchema5.getSceneByLightTable();
    private static final TableSchema sensors = DatabaseSchema5.getSensorsTable();
    private static final TableSchema sensorToLight = DatabaseSchema5.getSensorToLightTable();
    private static final TableSchema configurationProperties = DatabaseSchema5.getConfigurationPropertiesTable();
    private static final TableSchema templateProperties = DatabaseSchema5.getTemplatePropertiesTable();
    private static final TableSchema configurations = DatabaseSchema5.getConfigurationsTable();
    private static final TableSchema templates = DatabaseSchema5.getTemplatesTable();
    private static final TableSchema iotBackupMetadataProject = DatabaseSchema5.getIotBackupMetadataProjectTable();
    private static final TableSchema iotBackupMetadataGroup = DatabaseSchema5.getIotBackupMetadataGroupTable();
    private static final TableSchema iotBackupMetadataZone = DatabaseSchema5.getIotBackupMetadataZoneTable();
    /**
     * This is the one table added relative to DaylightZoneTablesSnapshot. It sits between
     * iotBackupMetadataZone and projectLocalData, the same position it takes in the snapshots that
     * carry sensorTypes.
     */
    private static final TableSchema iotBackupIncompleteDevice = DatabaseSchema5.getIotBackupIncompleteDeviceTable();
    private static final TableSchema projectLocalData = DatabaseSchema5.getProjectLocalDataTable();
    /**
     * No sensorsWithType view is read here, matching the absence of a sensorTypes table.
     */
    private static final ViewSchema switchesWithType = DatabaseSchema5.getSwitchesWithTypeView();
    private static final ViewSchema state = DatabaseSchema5.getStateView();
    private static final ViewSchema projectAttachedToAccount = DatabaseSchema5.getProjectAttachedToAccountView();
    private static final ViewSchema groupAttachedToAccount = DatabaseSchema5.getGroupAttachedToAccountView();
    private static final ViewSchema zoneAttachedToAccount = DatabaseSchema5.getZoneAttachedToAccountView();
    private static final ViewSchema lightAttachedToAccount = DatabaseSchema5.getLightAttachedToAccountView();
    private static final ViewSchema switchAttachedToAccount = DatabaseSchema5.getSwitchAttachedToAccountView();
    private static final ViewSchema daylightZoneAttachedToAccount = DatabaseSchema5.getDaylightZoneAttachedToAccountView();
    private static final ViewSchema gatewaysWithType = DatabaseSchema5.getGatewaysWithTypeView();

    private IncompleteDeviceTablesSnapshot() {
    }

    /**
     * The daylight getters return references captured at initialisation. DatabaseSchema5 is not
     * called again, so repeated calls give the same objects.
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
     * Returns the switches schema read from DatabaseSchema5, not from the sources the other
     * snapshots use.
     */
    public final TableSchema getSwitches() {
        return switches;
    }
}
