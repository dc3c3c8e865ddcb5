/*
 * Loads the DatabaseSchema11 table and view schemas once into static fields at class
 * initialisation and exposes them through the shared INSTANCE. The captured set matches
 * DatabaseSchema10Snapshot field for field, thirty-two tables and ten views including
 * solnoTixAttachedToAccount. Only the source differs: its getters carry Table and View suffixes.
 * Four getters expose sensors, switches and their WithType views, each returning the stored
 * reference without calling DatabaseSchema11 again.
 */
package app.database;

import app.database.model.TableSchema;
import app.database.model.ViewSchema;

public final class DatabaseSchema11Snapshot {
    /**
     * Created first, before the schema fields, since static initialisers run top to bottom. This
     * order only works because the private constructor is empty and touches no field.
     */
    public static final DatabaseSchema11Snapshot INSTANCE = new DatabaseSchema11Snapshot();
    /**
     * Each DatabaseSchema11 getter is called once, in this order, while the class initialises. An
     * exception from any of them aborts initialisation, and the JVM then refuses every later
     * attempt to use the class.
     */
    private static final TableSchema lights = DatabaseSchema11.getLightsTable();
    private static final TableSchema switches = DatabaseSchema11.getSwitchesTable();
    private static final TableSchema gateways = DatabaseSchema11.getGatewaysTable();
    private static final TableSchema groups = DatabaseSchema11.getGroupsTable();
    private static final TableSchema zones = DatabaseSchema11.getZonesTable();
    private static final TableSchema daylightAreas = DatabaseSchema11.getDaylightAreasTable();
    private static final TableSchema solnoTixToLight = DatabaseSchema11.getSolnoTixToLightTable();
    private static final TableSchema solnoTixToSensor = DatabaseSchema11.getSolnoTixToSensorTable();
    private static final TableSchema energyReports = DatabaseSchema11.getEnergyReportsTable();
    private static final TableSchema energyReportMeasurements = DatabaseSchema11.getEnergyReportMeasurementsTable();
    private static final TableSchema energyReportToGroup = DatabaseSchema11.getEnergyReportToGroupTable();
    private static final TableSchema energyReportToZone = DatabaseSchema11.getEnergyReportToZoneTable();
    private static final TableSchema projects = DatabaseSchema11.getProjectsTable();
    private static final TableSchema projectToAccount = DatabaseSchema11.getProjectToAccountTable();
    private static final TableSchema accounts = DatabaseSchema11.getAccountsTable();
    private static final TableSchema rawState = DatabaseSchema11.getRawStateTable();
    private static final TableSchema switchTypes = DatabaseSchema11.getSwitchTypesTable();
    private static final TableSchema gatewayTypes = DatabaseSchema11.getGatewayTypesTable();
    private static final TableSchema sensorTypes = DatabaseSchema11.getSensorTypesTable();
    private static final TableSchema scenes = DatabaseSchema11.getScenesTable();
    private static final TableSchema sceneByLight = DatabaseSchema11.getSceneByLightTable();
    private static final TableSchema sensors = DatabaseSchema11.getSensorsTable();
    private static final TableSchema sensorToLight = DatabaseSchema11.getSensorToLightTable();
    private static final TableSchema configurationProperties = DatabaseSchema11.getConfigurationPropertiesTable();
    private static final TableSchema templateProperties = DatabaseSchema11.getTemplatePropertiesTable();
    private static final TableSchema configurations = DatabaseSchema11.getConfigurationsTable();
    private static final TableSchema templates = DatabaseSchema11.getTemplatesTable();
    private static final TableSchema iotBackupMetadataProject = DatabaseSchema11.getIotBackupMetadataProjectTable();
    private static final TableSchema iotBackupMetadataGroup = DatabaseSchema11.getIotBackupMetadataGroupTable();
    private static final TableSchema iotBackupMetadataZone = DatabaseSchema11.getIotBackupMetadataZoneTable();
    private static final TableSchema iotBackupIncompleteDevice = DatabaseSchema11.getIotBackupIncompleteDeviceTable();
    private static final TableSchema projectLocalData = DatabaseSchema11.getProjectLocalDataTable();
    /**
     * Views are read after every table, so all table getters have already run by the time any view
     * getter is called.
     */
    private static final ViewSchema switchesWithType = DatabaseSchema11.getSwitchesWithTypeView();
    private static final ViewSchema state = DatabaseSchema11.getStateView();
    private static final ViewSchema projectAttachedToAccount = DatabaseSchema11.getProjectAttachedToAccountView();
    private static final ViewSchema groupAttachedToAccount = DatabaseSchema11.getGroupAttachedToAccountView();
    private static final ViewSchema zoneAttachedToAccount = DatabaseSchema11.getZoneAttachedToAccountView();
    private static final ViewSchema lightAttachedToAccount = DatabaseSchema11.getLightAttachedToAccountView();
    private static final ViewSchema switchAttachedToAccount = DatabaseSchema11.getSwitchAttachedToAccountView();
    /**
     * Uses the solnoTix view name, matching the daylightAreas tables.
     */
    private static final ViewSchema solnoTixAttachedToAccount = DatabaseSchema11.getSolnoTixAttachedToAccountView();
    private static final ViewSchema gatewaysWithType = DatabaseSchema11.getGatewaysWithTypeView();
    private static final ViewSchema sensorsWithType = DatabaseSchema11.getSensorsWithTypeView();

    private DatabaseSchema11Snapshot() {
    }

    /**
     * Hands back the cached schema. Repeated calls return the same reference, and DatabaseSchema11
     * is not consulted again after initialisation.
     */
    public final TableSchema getSensors() {
        return sensors;
    }

    public final ViewSchema getSensorsWithType() {
        return sensorsWithType;
    }

    /**
     * Like getSensors, this returns a field set once during initialisation. It never returns a
     * fresh schema.
     */
    public final TableSchema getSwitches() {
        return switches;
    }

    public final ViewSchema getSwitchesWithType() {
        return switchesWithType;
    }
}
