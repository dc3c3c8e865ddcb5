/*
 * Caches table and view schema objects from DatabaseSchema17 in static final fields of a
 * singleton; each one comes from a single getter call made while the class initialises. The static
 * block fills every schema field, tables first and views after, and nothing assigns them again.
 * getPrimary, getSecondary, getDefault and getCommand hand out the accounts table, the
 * iotBackupIncompleteDevice table, the lights table and the state view. INSTANCE is constructed
 * before the static block, so the constructor has to stay free of field reads.
 */
package app.database;

import app.database.model.TableSchema;
import app.database.model.ViewSchema;

public final class ClusterAttributesE {
    /**
     * Created first in static order, while every schema field is still null; code outside the
     * initialiser gets it only after initialisation has finished, when the fields are set.
     */
    public static final ClusterAttributesE INSTANCE = new ClusterAttributesE();
    /**
     * Table schemas, each assigned once in the static block from a DatabaseSchema17 getter and
     * stored as returned, null included.
     */
    private static final TableSchema lightsTable;
    private static final TableSchema switchesTable;
    private static final TableSchema gatewaysTable;
    private static final TableSchema groupsTable;
    private static final TableSchema zonesTable;
    private static final TableSchema daylightAreasTable;
    private static final TableSchema solnoTixToLightTable;
    private static final TableSchema solnoTixToSensorTable;
    private static final TableSchema energyReportsTable;
    private static final TableSchema energyReportMeasurementsTable;
    private static final TableSchema energyReportToGroupTable;
    private static final TableSchema energyReportToZoneTable;
    private static final TableSchema projectsTable;
    private static final TableSchema projectToAccountTable;
    private static final TableSchema accountsTable;
    private static final TableSchema rawStateTable;
    private static final TableSchema switchTypesTable;
    private static final TableSchema gatewayTypesTable;
    private static final TableSchema sensorTypesTable;
    private static final TableSchema scenesTable;
    private static final TableSchema sceneByLightTable;
    private static final TableSchema sensorsTable;
    private static final TableSchema configurationPropertiesTable;
    private static final TableSchema templatePropertiesTable;
    private static final TableSchema configurationsTable;
    private static final TableSchema templatesTable;
    private static final TableSchema iotBackupMetadataProjectTable;
    private static final TableSchema iotBackupMetadataGroupTable;
    private static final TableSchema iotBackupMetadataZoneTable;
    private static final TableSchema iotBackupMetadataSolnoTixTable;
    private static final TableSchema iotBackupIncompleteDeviceTable;
    private static final TableSchema projectLocalDataTable;
    private static final TableSchema lightToSwitchTable;
    private static final TableSchema lightToSensorTable;
    /**
     * View schemas, filled only after every table schema has been assigned.
     */
    private static final ViewSchema switchesWithTypeView;
    private static final ViewSchema stateView;
    private static final ViewSchema projectAttachedToAccountView;
    private static final ViewSchema groupAttachedToAccountView;
    private static final ViewSchema sensorAttachedToAccountView;
    private static final ViewSchema lightAttachedToAccountView;
    private static final ViewSchema switchAttachedToAccountView;
    private static final ViewSchema solnoTixAttachedToAccountView;
    private static final ViewSchema gatewaysWithTypeView;
    private static final ViewSchema sensorsWithTypeView;

    static {
        // Executes once, on first use of the class. If any getter throws, initialisation fails
        // with ExceptionInInitializerError and every later use of the class fails with
        // NoClassDefFoundError, so callers never observe a partly filled set. A getter called from
        // here must not read these fields back, as they may still be null at that point.
        lightsTable = DatabaseSchema17.getLightsTable();
        switchesTable = DatabaseSchema17.getSwitchesTable();
        gatewaysTable = DatabaseSchema17.getGatewaysTable();
        groupsTable = DatabaseSchema17.getGroupsTable();
        zonesTable = DatabaseSchema17.getZonesTable();
        daylightAreasTable = DatabaseSchema17.getDaylightAreasTable();
        solnoTixToLightTable = DatabaseSchema17.getSolnoTixToLightTable();
        solnoTixToSensorTable = DatabaseSchema17.getSolnoTixToSensorTable();
        energyReportsTable = DatabaseSchema17.getEnergyReportsTable();
        energyReportMeasurementsTable = DatabaseSchema17.getEnergyReportMeasurementsTable();
        energyReportToGroupTable = DatabaseSchema17.getEnergyReportToGroupTable();
        energyReportToZoneTable = DatabaseSchema17.getEnergyReportToZoneTable();
        projectsTable = DatabaseSchema17.getProjectsTable();
        projectToAccountTable = DatabaseSchema17.getProjectToAccountTable();
        accountsTable = DatabaseSchema17.getAccountsTable();
        rawStateTable = DatabaseSchema17.getRawStateTable();
        switchTypesTable = DatabaseSchema17.getSwitchTypesTable();
        gatewayTypesTable = DatabaseSchema17.getGatewayTypesTable();
        sensorTypesTable = DatabaseSchema17.getSensorTypesTable();
        scenesTable = DatabaseSchema17.getScenesTable();
        sceneByLightTable = DatabaseSchema17.getSceneByLightTable();
        sensorsTable = DatabaseSchema17.getSensorsTable();
        configurationPropertiesTable = DatabaseSchema17.getConfigurationPropertiesTable();
        templatePropertiesTable = DatabaseSchema17.getTemplatePropertiesTable();
        configurationsTable = DatabaseSchema17.getConfigurationsTable();
        templatesTable = DatabaseSchema17.getTemplatesTable();
        iotBackupMetadataProjectTable = DatabaseSchema17.getIotBackupMetadataProjectTable();
        iotBackupMetadataGroupTable = DatabaseSchema17.getIotBackupMetadataGroupTable();
        iotBackupMetadataZoneTable = DatabaseSchema17.getIotBackupMetadataZoneTable();
        iotBackupMetadataSolnoTixTable = DatabaseSchema17.getIotBackupMetadataSolnoTixTable();
        iotBackupIncompleteDeviceTable = DatabaseSchema17.getIotBackupIncompleteDeviceTable();
        projectLocalDataTable = DatabaseSchema17.getProjectLocalDataTable();
        lightToSwitchTable = DatabaseSchema17.getLightToSwitchTable();
        lightToSensorTable = DatabaseSchema17.getLightToSensorTable();
        switchesWithTypeView = DatabaseSchema17.getSwitchesWithTypeView();
        stateView = DatabaseSchema17.getStateView();
        projectAttachedToAccountView = DatabaseSchema17.getProjectAttachedToAccountView();
        groupAttachedToAccountView = DatabaseSchema17.getGroupAttachedToAccountView();
        sensorAttachedToAccountView = DatabaseSchema17.getZoneAttachedToAccountView();
        lightAttachedToAccountView = DatabaseSchema17.getLightAttachedToAccountView();
        switchAttachedToAccountView = DatabaseSchema17.getSwitchAttachedToAccountView();
        solnoTixAttachedToAccountView = DatabaseSchema17.getSolnoTixAttachedToAccountView();
        gatewaysWithTypeView = DatabaseSchema17.getGatewaysWithTypeView();
        sensorsWithTypeView = DatabaseSchema17.getSensorsWithTypeView();
    }

    /**
     * Private, so callers go through INSTANCE; it runs before the static block assigns anything,
     * so it must not read the schema fields.
     */
    private ClusterAttributesE() {
    }

    /**
     * Returns the cached accounts table schema; because the field is static, every call gives the
     * same object.
     */
    public final TableSchema getPrimary() {
        return accountsTable;
    }

    /**
     * Returns the cached iotBackupIncompleteDevice table schema, fixed at class init.
     */
    public final TableSchema getSecondary() {
        return iotBackupIncompleteDeviceTable;
    }

    /**
     * Returns the cached lights table schema, fixed at class init.
     */
    public final TableSchema getDefault() {
        return lightsTable;
    }

    /**
     * Returns the cached state view, typed ViewSchema unlike the other three accessors.
     */
    public final ViewSchema getCommand() {
        return stateView;
    }
}
