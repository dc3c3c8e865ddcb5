/*
 * Caches table and view schema objects from DatabaseSchema14 in static final fields of a
 * singleton, each read once while the class initialises. The static block calls the same-named
 * getter for every schema field, tables first and views last, and nothing reassigns them. Three
 * accessors return the light-to-sensor, light-to-switch and lights table schemas under the names
 * getFirst, getSecond and getThird. INSTANCE is built before the static block runs, so the
 * constructor must not read these fields.
 */
package app.database;

import app.database.model.TableSchema;
import app.database.model.ViewSchema;

public final class ClusterAttributesB {
    /**
     * Created first during static initialisation, while every schema field is still null; outside
     * code sees it only after the whole initialiser has completed.
     */
    public static final ClusterAttributesB INSTANCE = new ClusterAttributesB();
    /**
     * Table schemas, each set once in the static block from the same-named DatabaseSchema14 getter
     * and kept as returned, null included.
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
    /**
     * The two light link tables returned by getSecond and getFirst; they are assigned last in the
     * table section of the static block.
     */
    private static final TableSchema lightToSwitchTable;
    private static final TableSchema lightToSensorTable;
    /**
     * View schemas, assigned after all table schemas, in declaration order.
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
        // with ExceptionInInitializerError and later uses of the class fail with
        // NoClassDefFoundError, so no caller sees a partly filled set. A getter called from here
        // must not read this class's fields back, because they may still be null.
        lightsTable = DatabaseSchema14.getLightsTable();
        switchesTable = DatabaseSchema14.getSwitchesTable();
        gatewaysTable = DatabaseSchema14.getGatewaysTable();
        groupsTable = DatabaseSchema14.getGroupsTable();
        zonesTable = DatabaseSchema14.getZonesTable();
        daylightAreasTable = DatabaseSchema14.getDaylightAreasTable();
        solnoTixToLightTable = DatabaseSchema14.getSolnoTixToLightTable();
        solnoTixToSensorTable = DatabaseSchema14.getSolnoTixToSensorTable();
        energyReportsTable = DatabaseSchema14.getEnergyReportsTable();
        energyReportMeasurementsTable = DatabaseSchema14.getEnergyReportMeasurementsTable();
        energyReportToGroupTable = DatabaseSchema14.getEnergyReportToGroupTable();
        energyReportToZoneTable = DatabaseSchema14.getEnergyReportToZoneTable();
        projectsTable = DatabaseSchema14.getProjectsTable();
        projectToAccountTable = DatabaseSchema14.getProjectToAccountTable();
        accountsTable = DatabaseSchema14.getAccountsTable();
        rawStateTable = DatabaseSchema14.getRawStateTable();
        switchTypesTable = DatabaseSchema14.getSwitchTypesTable();
        gatewayTypesTable = DatabaseSchema14.getGatewayTypesTable();
        sensorTypesTable = DatabaseSchema14.getSensorTypesTable();
        scenesTable = DatabaseSchema14.getScenesTable();
        sceneByLightTable = DatabaseSchema14.getSceneByLightTable();
        sensorsTable = DatabaseSchema14.getSensorsTable();
        configurationPropertiesTable = DatabaseSchema14.getConfigurationPropertiesTable();
        templatePropertiesTable = DatabaseSchema14.getTemplatePropertiesTable();
        configurationsTable = DatabaseSchema14.getConfigurationsTable();
        templatesTable = DatabaseSchema14.getTemplatesTable();
        iotBackupMetadataProjectTable = DatabaseSchema14.getIotBackupMetadataProjectTable();
        iotBackupMetadataGroupTable = DatabaseSchema14.getIotBackupMetadataGroupTable();
        iotBackupMetadataZoneTable = DatabaseSchema14.getIotBackupMetadataZoneTable();
        iotBackupMetadataSolnoTixTable = DatabaseSchema14.getIotBackupMetadataSolnoTixTable();
        iotBackupIncompleteDeviceTable = DatabaseSchema14.getIotBackupIncompleteDeviceTable();
        projectLocalDataTable = DatabaseSchema14.getProjectLocalDataTable();
        lightToSwitchTable = DatabaseSchema14.getLightToSwitchTable();
        lightToSensorTable = DatabaseSchema14.getLightToSensorTable();
        switchesWithTypeView = DatabaseSchema14.getSwitchesWithTypeView();
        stateView = DatabaseSchema14.getStateView();
        projectAttachedToAccountView = DatabaseSchema14.getProjectAttachedToAccountView();
        groupAttachedToAccountView = DatabaseSchema14.getGroupAttachedToAccountView();
        sensorAttachedToAccountView = DatabaseSchema14.getSensorAttachedToAccountView();
        lightAttachedToAccountView = DatabaseSchema14.getLightAttachedToAccountView();
        switchAttachedToAccountView = DatabaseSchema14.getSwitchAttachedToAccountView();
        solnoTixAttachedToAccountView = DatabaseSchema14.getSolnoTixAttachedToAccountView();
        gatewaysWithTypeView = DatabaseSchema14.getGatewaysWithTypeView();
        sensorsWithTypeView = DatabaseSchema14.getSensorsWithTypeView();
    }

    /**
     * Private, so callers use INSTANCE; it must not touch the schema fields, which are unassigned
     * when it runs.
     */
    private ClusterAttributesB() {
    }

    /**
     * Returns the cached light-to-sensor table schema; the field is static, so every call yields
     * the same object.
     */
    public final TableSchema getFirst() {
        return lightToSensorTable;
    }

    /**
     * Returns the cached light-to-switch table schema, the same object on every call.
     */
    public final TableSchema getSecond() {
        return lightToSwitchTable;
    }

    /**
     * Returns the cached lights table schema, as DatabaseSchema14.getLightsTable gave it at class
     * init.
     */
    public final TableSchema getThird() {
        return lightsTable;
    }
}
