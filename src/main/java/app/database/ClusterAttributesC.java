/*
 * Keeps table and view schema objects from DatabaseSchema15 in static final fields of a singleton,
 * each fetched once while the class initialises. The static block assigns every schema field from
 * the same-named DatabaseSchema15 getter, tables before views, and no code reassigns them
 * afterwards. getDefault returns the lights table schema. INSTANCE is constructed before that
 * block runs, so the constructor must leave the fields untouched.
 */
package app.database;

import app.database.model.TableSchema;
import app.database.model.ViewSchema;

public final class ClusterAttributesC {
    /**
     * Built first in static order, while every schema field is still null; outside code gets it
     * only once the whole initialiser has finished.
     */
    public static final ClusterAttributesC INSTANCE = new ClusterAttributesC();
    /**
     * Table schemas, each set once in the static block and never changed; a null returned by a
     * getter is stored as is.
     */
    private static final TableSchema lights;
    private static final TableSchema switches;
    private static final TableSchema gateways;
    private static final TableSchema groups;
    private static final TableSchema zones;
    private static final TableSchema daylightAreas;
    private static final TableSchema solnoTixToLight;
    private static final TableSchema solnoTixToSensor;
    private static final TableSchema energyReports;
    private static final TableSchema energyReportMeasurements;
    private static final TableSchema energyReportToGroup;
    private static final TableSchema energyReportToZone;
    private static final TableSchema projects;
    private static final TableSchema projectToAccount;
    private static final TableSchema accounts;
    private static final TableSchema rawState;
    private static final TableSchema switchTypes;
    private static final TableSchema gatewayTypes;
    private static final TableSchema sensorTypes;
    private static final TableSchema scenes;
    private static final TableSchema sceneByLight;
    private static final TableSchema sensors;
    private static final TableSchema configurationProperties;
    private static final TableSchema templateProperties;
    private static final TableSchema configurations;
    private static final TableSchema templates;
    private static final TableSchema iotBackupMetadataProject;
    private static final TableSchema iotBackupMetadataGroup;
    private static final TableSchema iotBackupMetadataZone;
    private static final TableSchema iotBackupMetadataSolnoTix;
    private static final TableSchema iotBackupIncompleteDevice;
    private static final TableSchema projectLocalData;
    private static final TableSchema lightToSwitch;
    private static final TableSchema lightToSensor;
    /**
     * View schemas, assigned after all tables in the static block, in declaration order.
     */
    private static final ViewSchema switchesWithType;
    private static final ViewSchema state;
    private static final ViewSchema projectAttachedToAccount;
    private static final ViewSchema groupAttachedToAccount;
    private static final ViewSchema sensorAttachedToAccount;
    private static final ViewSchema lightAttachedToAccount;
    private static final ViewSchema switchAttachedToAccount;
    private static final ViewSchema solnoTixAttachedToAccount;
    private static final ViewSchema gatewaysWithType;
    private static final ViewSchema sensorsWithType;

    static {
        // Executes once, on first use of the class. If any getter throws, initialisation fails
        // with ExceptionInInitializerError and later uses fail with NoClassDefFoundError, so no
        // caller sees a partly filled set. A getter called here must not read this class's fields
        // back, since they may still be null.
        lights = DatabaseSchema15.getLights();
        switches = DatabaseSchema15.getSwitches();
        gateways = DatabaseSchema15.getGateways();
        groups = DatabaseSchema15.getGroups();
        zones = DatabaseSchema15.getZones();
        daylightAreas = DatabaseSchema15.getDaylightAreas();
        solnoTixToLight = DatabaseSchema15.getSolnoTixToLight();
        solnoTixToSensor = DatabaseSchema15.getSolnoTixToSensor();
        energyReports = DatabaseSchema15.getEnergyReports();
        energyReportMeasurements = DatabaseSchema15.getEnergyReportMeasurements();
        energyReportToGroup = DatabaseSchema15.getEnergyReportToGroup();
        energyReportToZone = DatabaseSchema15.getEnergyReportToZone();
        projects = DatabaseSchema15.getProjects();
        projectToAccount = DatabaseSchema15.getProjectToAccount();
        accounts = DatabaseSchema15.getAccounts();
        rawState = DatabaseSchema15.getRawState();
        switchTypes = DatabaseSchema15.getSwitchTypes();
        gatewayTypes = DatabaseSchema15.getGatewayTypes();
        sensorTypes = DatabaseSchema15.getSensorTypes();
        scenes = DatabaseSchema15.getScenes();
        sceneByLight = DatabaseSchema15.getSceneByLight();
        sensors = DatabaseSchema15.getSensors();
        configurationProperties = DatabaseSchema15.getConfigurationProperties();
        templateProperties = DatabaseSchema15.getTemplateProperties();
        configurations = DatabaseSchema15.getConfigurations();
        templates = DatabaseSchema15.getTemplates();
        iotBackupMetadataProject = DatabaseSchema15.getIotBackupMetadataProject();
        iotBackupMetadataGroup = DatabaseSchema15.getIotBackupMetadataGroup();
        iotBackupMetadataZone = DatabaseSchema15.getIotBackupMetadataZone();
        iotBackupMetadataSolnoTix = DatabaseSchema15.getIotBackupMetadataSolnoTix();
        iotBackupIncompleteDevice = DatabaseSchema15.getIotBackupIncompleteDevice();
        projectLocalData = DatabaseSchema15.getProjectLocalData();
        lightToSwitch = DatabaseSchema15.getLightToSwitch();
        lightToSensor = DatabaseSchema15.getLightToSensor();
        switchesWithType = DatabaseSchema15.getSwitchesWithType();
        state = DatabaseSchema15.getState();
        projectAttachedToAccount = DatabaseSchema15.getProjectAttachedToAccount();
        groupAttachedToAccount = DatabaseSchema15.getGroupAttachedToAccount();
        sensorAttachedToAccount = DatabaseSchema15.getSensorAttachedToAccount();
        lightAttachedToAccount = DatabaseSchema15.getLightAttachedToAccount();
        switchAttachedToAccount = DatabaseSchema15.getSwitchAttachedToAccount();
        solnoTixAttachedToAccount = DatabaseSchema15.getSolnoTixAttachedToAccount();
        gatewaysWithType = DatabaseSchema15.getGatewaysWithType();
        sensorsWithType = DatabaseSchema15.getSensorsWithType();
    }

    /**
     * Private, so callers go through INSTANCE; it must not read the schema fields, which are
     * unassigned when it runs.
     */
    private ClusterAttributesC() {
    }

    /**
     * Returns the cached lights table schema; the field is static, so every call yields the same
     * object regardless of receiver.
     */
    public final TableSchema getDefault() {
        return lights;
    }
}
