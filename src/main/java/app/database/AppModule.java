/*
 * Holds, in one singleton, table and view schema objects taken from DatabaseSchema13, each read
 * once when the class is first initialised and kept in a static final field. The static block
 * fills every schema field from the same-named DatabaseSchema13 getter, tables first and views
 * after, and nothing assigns them again. Callers reach the class through INSTANCE, and getInstance
 * returns the daylight-areas table schema. INSTANCE is created before the static block runs, so
 * the constructor must not read any of these fields.
 */
package app.database;

import app.database.model.TableSchema;
import app.database.model.ViewSchema;

public final class AppModule {
    /**
     * Built first in static initialisation order, while every schema field below is still null;
     * the empty constructor keeps that harmless. Code outside the initialiser gets INSTANCE only
     * after the whole static initialiser has finished, when the fields are set.
     */
    public static final AppModule INSTANCE = new AppModule();
    /**
     * Table schemas, one per field, each set once in the static block from the same-named
     * DatabaseSchema13 getter and stored as returned, null included.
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
    private static final TableSchema sensorToLightTable;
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
     * View schemas, assigned after every table schema in the static block, in the order they are
     * declared.
     */
    private static final ViewSchema switchesWithTypeView;
    private static final ViewSchema stateView;
    private static final ViewSchema projectAttachedToAccountView;
    private static final ViewSchema groupAttachedToAccountView;
    private static final ViewSchema zoneAttachedToAccountView;
    private static final ViewSchema lightAttachedToAccountView;
    private static final ViewSchema switchAttachedToAccountView;
    private static final ViewSchema solnoTixAttachedToAccountView;
    private static final ViewSchema gatewaysWithTypeView;
    private static final ViewSchema sensorsWithTypeView;

    static {
        // Runs once, on first use of the class, after INSTANCE exists. Each getter is called
        // exactly once; if one throws, class initialisation fails with ExceptionInInitializerError
        // and every later use of AppModule fails with NoClassDefFoundError, so outside code never
        // sees a partly filled set. A getter called here must not read AppModule fields back,
        // since they may still be null.
        lightsTable = DatabaseSchema13.getLightsTable();
        switchesTable = DatabaseSchema13.getSwitchesTable();
        gatewaysTable = DatabaseSchema13.getGatewaysTable();
        groupsTable = DatabaseSchema13.getGroupsTable();
        zonesTable = DatabaseSchema13.getZonesTable();
        daylightAreasTable = DatabaseSchema13.getDaylightAreasTable();
        solnoTixToLightTable = DatabaseSchema13.getSolnoTixToLightTable();
        solnoTixToSensorTable = DatabaseSchema13.getSolnoTixToSensorTable();
        energyReportsTable = DatabaseSchema13.getEnergyReportsTable();
        energyReportMeasurementsTable = DatabaseSchema13.getEnergyReportMeasurementsTable();
        energyReportToGroupTable = DatabaseSchema13.getEnergyReportToGroupTable();
        energyReportToZoneTable = DatabaseSchema13.getEnergyReportToZoneTable();
        projectsTable = DatabaseSchema13.getProjectsTable();
        projectToAccountTable = DatabaseSchema13.getProjectToAccountTable();
        accountsTable = DatabaseSchema13.getAccountsTable();
        rawStateTable = DatabaseSchema13.getRawStateTable();
        switchTypesTable = DatabaseSchema13.getSwitchTypesTable();
        gatewayTypesTable = DatabaseSchema13.getGatewayTypesTable();
        sensorTypesTable = DatabaseSchema13.getSensorTypesTable();
        scenesTable = DatabaseSchema13.getScenesTable();
        sceneByLightTable = DatabaseSchema13.getSceneByLightTable();
        sensorsTable = DatabaseSchema13.getSensorsTable();
        sensorToLightTable = DatabaseSchema13.getSensorToLightTable();
        configurationPropertiesTable = DatabaseSchema13.getConfigurationPropertiesTable();
        templatePropertiesTable = DatabaseSchema13.getTemplatePropertiesTable();
        configurationsTable = DatabaseSchema13.getConfigurationsTable();
        templatesTable = DatabaseSchema13.getTemplatesTable();
        iotBackupMetadataProjectTable = DatabaseSchema13.getIotBackupMetadataProjectTable();
        iotBackupMetadataGroupTable = DatabaseSchema13.getIotBackupMetadataGroupTable();
        iotBackupMetadataZoneTable = DatabaseSchema13.getIotBackupMetadataZoneTable();
        iotBackupMetadataSolnoTixTable = DatabaseSchema13.getIotBackupMetadataSolnoTixTable();
        iotBackupIncompleteDeviceTable = DatabaseSchema13.getIotBackupIncompleteDeviceTable();
        projectLocalDataTable = DatabaseSchema13.getProjectLocalDataTable();
        switchesWithTypeView = DatabaseSchema13.getSwitchesWithTypeView();
        stateView = DatabaseSchema13.getStateView();
        projectAttachedToAccountView = DatabaseSchema13.getProjectAttachedToAccountView();
        groupAttachedToAccountView = DatabaseSchema13.getGroupAttachedToAccountView();
        zoneAttachedToAccountView = DatabaseSchema13.getZoneAttachedToAccountView();
        lightAttachedToAccountView = DatabaseSchema13.getLightAttachedToAccountView();
        switchAttachedToAccountView = DatabaseSchema13.getSwitchAttachedToAccountView();
        solnoTixAttachedToAccountView = DatabaseSchema13.getSolnoTixAttachedToAccountView();
        gatewaysWithTypeView = DatabaseSchema13.getGatewaysWithTypeView();
        sensorsWithTypeView = DatabaseSchema13.getSensorsWithTypeView();
    }

    /**
     * Private, so outside code goes through INSTANCE; it must stay free of field reads because it
     * runs before the static block assigns them.
     */
    private AppModule() {
    }

    /**
     * Returns the daylight-areas schema cached at class init, which is whatever
     * DatabaseSchema13.getDaylightAreasTable returned; the field is static, so every call on any
     * receiver yields the same object.
     */
    public final TableSchema getInstance() {
        return daylightAreasTable;
    }
}
