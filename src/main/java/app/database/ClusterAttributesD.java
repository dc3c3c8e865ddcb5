/*
 * Caches table and view schema objects from DatabaseSchema16 in static final fields of a
 * singleton, each obtained by one getter call while the class initialises. The static block fills
 * every schema field, tables before views, and nothing reassigns them. Four accessors expose a
 * subset: getPrimary gives the accounts table, getSecondary the iotBackupIncompleteDevice table,
 * getDefault the lights table and getCommand the state view. INSTANCE is created before the static
 * block, so the constructor must not read the fields.
 */
package app.database;

import app.database.model.TableSchema;
import app.database.model.ViewSchema;

public final class ClusterAttributesD {
    /**
     * Created first during static initialisation, while every schema field is still null; outside
     * code sees it only after initialisation has completed and the fields are set.
     */
    public static final ClusterAttributesD INSTANCE = new ClusterAttributesD();
    /**
     * Table schemas, each set exactly once in the static block from a DatabaseSchema16 getter; a
     * null from a getter is kept as is.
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
     * View schemas, filled after every table schema in the static block.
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
        // Runs once, on first use of the class. A throwing getter makes initialisation fail with
        // ExceptionInInitializerError, and later uses then fail with NoClassDefFoundError, so no
        // half-filled state is visible from outside. Getters called here must not read this
        // class's fields back, since those may still be null.
        lights = DatabaseSchema16.getLights();
        switches = DatabaseSchema16.getSwitches();
        gateways = DatabaseSchema16.getGateways();
        groups = DatabaseSchema16.getGroups();
        zones = DatabaseSchema16.getZones();
        daylightAreas = DatabaseSchema16.getDaylightAreas();
        solnoTixToLight = DatabaseSchema16.getSolnoTixToLight();
        solnoTixToSensor = DatabaseSchema16.getSolnoTixToSensor();
        energyReports = DatabaseSchema16.getEnergyReports();
        energyReportMeasurements = DatabaseSchema16.getEnergyReportMeasurements();
        energyReportToGroup = DatabaseSchema16.getEnergyReportToGroup();
        energyReportToZone = DatabaseSchema16.getEnergyReportToZone();
        projects = DatabaseSchema16.getProjects();
        projectToAccount = DatabaseSchema16.getProjectToAccount();
        accounts = DatabaseSchema16.getAccounts();
        rawState = DatabaseSchema16.getRawState();
        switchTypes = DatabaseSchema16.getSwitchTypes();
        gatewayTypes = DatabaseSchema16.getGatewayTypes();
        sensorTypes = DatabaseSchema16.getSensorTypes();
        scenes = DatabaseSchema16.getScenes();
        sceneByLight = DatabaseSchema16.getSceneByLight();
        sensors = DatabaseSchema16.getSensors();
        configurationProperties = DatabaseSchema16.getConfigurationProperties();
        templateProperties = DatabaseSchema16.getTemplateProperties();
        configurations = DatabaseSchema16.getConfigurations();
        templates = DatabaseSchema16.getTemplates();
        iotBackupMetadataProject = DatabaseSchema16.getIotBackupMetadataProject();
        iotBackupMetadataGroup = DatabaseSchema16.getIotBackupMetadataGroup();
        iotBackupMetadataZone = DatabaseSchema16.getIotBackupMetadataZone();
        iotBackupMetadataSolnoTix = DatabaseSchema16.getIotBackupMetadataSolnoTix();
        iotBackupIncompleteDevice = DatabaseSchema16.getIotBackupIncompleteDevice();
        projectLocalData = DatabaseSchema16.getProjectLocalData();
        lightToSwitch = DatabaseSchema16.getLightToSwitch();
        lightToSensor = DatabaseSchema16.getLightToSensor();
        switchesWithType = DatabaseSchema16.getSwitchesWithType();
        state = DatabaseSchema16.getState();
        projectAttachedToAccount = DatabaseSchema16.getProjectAttachedToAccount();
        groupAttachedToAccount = DatabaseSchema16.getGroupAttachedToAccount();
        sensorAttachedToAccount = DatabaseSchema16.getZoneAttachedToAccount();
        lightAttachedToAccount = DatabaseSchema16.getLightAttachedToAccount();
        switchAttachedToAccount = DatabaseSchema16.getSwitchAttachedToAccount();
        solnoTixAttachedToAccount = DatabaseSchema16.getSolnoTixAttachedToAccount();
        gatewaysWithType = DatabaseSchema16.getGatewaysWithType();
        sensorsWithType = DatabaseSchema16.getSensorsWithType();
    }

    /**
     * Private, so outside code uses INSTANCE; it runs before the static block and therefore must
     * not read any schema field.
     */
    private ClusterAttributesD() {
    }

    /**
     * Returns the cached accounts table schema, the same object on every call.
     */
    public final TableSchema getPrimary() {
        return accounts;
    }

    /**
     * Returns the cached iotBackupIncompleteDevice table schema, fixed at class init.
     */
    public final TableSchema getSecondary() {
        return iotBackupIncompleteDevice;
    }

    /**
     * Returns the cached lights table schema, fixed at class init.
     */
    public final TableSchema getDefault() {
        return lights;
    }

    /**
     * Returns the cached state view; it is the only accessor here typed ViewSchema rather than
     * TableSchema.
     */
    public final ViewSchema getCommand() {
        return state;
    }
}
