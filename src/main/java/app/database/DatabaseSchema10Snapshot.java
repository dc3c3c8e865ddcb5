/*
 * Loads the DatabaseSchema10 table and view schemas into static fields once, when the class is
 * first initialised, and serves them through the single shared INSTANCE. Thirty-two table schemas
 * and ten view schemas are captured, but only four have getters: sensors and switches, each with
 * its matching WithType view. The getters return the stored references and never call back into
 * DatabaseSchema10, so every caller gets the objects fetched at initialisation. No field is
 * reassigned after loading.
 */
package app.database;

import app.database.model.TableSchema;
import app.database.model.ViewSchema;

/**
 * Singleton capturing the DatabaseSchema10 schemas once at class initialisation. It has the same
 * set as SensorTypeTablesSnapshot, but the daylight view is solnoTixAttachedToAccount.
 */
public final class DatabaseSchema10Snapshot {
    /**
     * Assigned before any schema field below, because Java runs static initialisers in source
     * order. The empty constructor reads no field, and any code added to it would see every schema
     * still null.
     */
    public static final DatabaseSchema10Snapshot INSTANCE = new DatabaseSchema10Snapshot();
    /**
     * The DatabaseSchema10 getters run once each, in this order, during class initialisation. If
     * one throws, initialisation fails and every later use of the class fails as well, so a partly
     * filled snapshot is never handed out.
     */
    private static final TableSchema lights = DatabaseSchema10.getLights();
    private static final TableSchema switches = DatabaseSchema10.getSwitches();
    private static final TableSchema gateways = DatabaseSchema10.getGateways();
    private static final TableSchema groups = DatabaseSchema10.getGroups();
    private static final TableSchema zones = DatabaseSchema10.getZones();
    private static final TableSchema daylightAreas = DatabaseSchema10.getDaylightAreas();
    private static final TableSchema solnoTixToLight = DatabaseSchema10.getSolnoTixToLight();
    private static final TableSchema solnoTixToSensor = DatabaseSchema10.getSolnoTixToSensor();
    private static final TableSchema energyReports = DatabaseSchema10.getEnergyReports();
    private static final TableSchema energyReportMeasurements = DatabaseSchema10.getEnergyReportMeasurements();
    private static final TableSchema energyReportToGroup = DatabaseSchema10.getEnergyReportToGroup();
    private static final TableSchema energyReportToZone = DatabaseSchema10.getEnergyReportToZone();
    private static final TableSchema projects = DatabaseSchema10.getProjects();
    private static final TableSchema projectToAccount = DatabaseSchema10.getProjectToAccount();
    private static final TableSchema accounts = DatabaseSchema10.getAccounts();
    private static final TableSchema rawState = DatabaseSchema10.getRawState();
    private static final TableSchema switchTypes = DatabaseSchema10.getSwitchTypes();
    private static final TableSchema gatewayTypes = DatabaseSchema10.getGatewayTypes();
    private static final TableSchema sensorTypes = DatabaseSchema10.getSensorTypes();
    private static final TableSchema scenes = DatabaseSchema10.getScenes();
    private static final TableSchema sceneByLight = DatabaseSchema10.getSceneByLight();
    private static final TableSchema sensors = DatabaseSchema10.getSensors();
    private static final TableSchema sensorToLight = DatabaseSchema10.getSensorToLight();
    private static final TableSchema configurationProperties = DatabaseSchema10.getConfigurationProperties();
    private static final TableSchema templateProperties = DatabaseSchema10.getTemplateProperties();
    private static final TableSchema configurations = DatabaseSchema10.getConfigurations();
    private static final TableSchema templates = DatabaseSchema10.getTemplates();
    private static final TableSchema iotBackupMetadataProject = DatabaseSchema10.getIotBackupMetadataProject();
    private static final TableSchema iotBackupMetadataGroup = DatabaseSchema10.getIotBackupMetadataGroup();
    private static final TableSchema iotBackupMetadataZone = DatabaseSchema10.getIotBackupMetadataZone();
    private static final TableSchema iotBackupIncompleteDevice = DatabaseSchema10.getIotBackupIncompleteDevice();
    private static final TableSchema projectLocalData = DatabaseSchema10.getProjectLocalData();
    /**
     * Views are read only after every table getter has run. DatabaseSchema10 names its view
     * getters without the View suffix that DatabaseSchema4, DatabaseSchema5, DatabaseSchema11 and
     * DatabaseTables use.
     */
    private static final ViewSchema switchesWithType = DatabaseSchema10.getSwitchesWithType();
    private static final ViewSchema state = DatabaseSchema10.getState();
    private static final ViewSchema projectAttachedToAccount = DatabaseSchema10.getProjectAttachedToAccount();
    private static final ViewSchema groupAttachedToAccount = DatabaseSchema10.getGroupAttachedToAccount();
    private static final ViewSchema zoneAttachedToAccount = DatabaseSchema10.getZoneAttachedToAccount();
    private static final ViewSchema lightAttachedToAccount = DatabaseSchema10.getLightAttachedToAccount();
    private static final ViewSchema switchAttachedToAccount = DatabaseSchema10.getSwitchAttachedToAccount();
    /**
     * Named solnoTix here, where SensorTypeTablesSnapshot uses daylightZoneAttachedToAccount.
     */
    private static final ViewSchema solnoTixAttachedToAccount = DatabaseSchema10.getSolnoTixAttachedToAccount();
    private static final ViewSchema gatewaysWithType = DatabaseSchema10.getGatewaysWithType();
    private static final ViewSchema sensorsWithType = DatabaseSchema10.getSensorsWithType();

    private DatabaseSchema10Snapshot() {
    }

    /**
     * Returns the reference cached at initialisation. Repeated calls give the same object and do
     * nothing beyond the field read.
     */
    public final TableSchema getSensors() {
        return sensors;
    }

    /**
     * Pairs with getSensors: the sensors table and its sensorsWithType view, both read from
     * DatabaseSchema10 at the same moment.
     */
    public final ViewSchema getSensorsWithType() {
        return sensorsWithType;
    }

    /**
     * The switches table and its switchesWithType view are the other exposed pair, served the same
     * way.
     */
    public final TableSchema getSwitches() {
        return switches;
    }

    public final ViewSchema getSwitchesWithType() {
        return switchesWithType;
    }
}
