package app.database;

import app.database.model.TableSchema;
import app.database.model.ViewSchema;

/**
 * Singleton capturing the SensorTypeDatabaseTables schemas once at class initialisation. It adds
 * the sensorTypes table and the sensorsWithType view. It names the daylight tables daylightAreas
 * but keeps the daylightZoneAttachedToAccount view name.
 */
public final class SensorTypeTablesSnapshot {
    /**
     * INSTANCE is built before any schema field below is assigned, so the constructor must leave
     * them alone; they are still null then.
     */
    public static final SensorTypeTablesSnapshot INSTANCE = new SensorTypeTablesSnapshot();
    /**
     * Initialisers run in order. If any getter throws, class initialisation fails and every later
     * access to the class fails as well.
     */
    private static final TableSchema lights = SensorTypeDatabaseTables.getLights();
    private static final TableSchema switches = SensorTypeDatabaseTables.getSwitches();
    private static final TableSchema gateways = SensorTypeDatabaseTables.getGateways();
    private static final TableSchema groups = SensorTypeDatabaseTables.getGroups();
    private static final TableSchema zones = SensorTypeDatabaseTables.getZones();
    private static final TableSchema daylightAreas = SensorTypeDatabaseTables.getDaylightAreas();
    private static final TableSchema solnoTixToLight = SensorTypeDatabaseTables.getSolnoTixToLight();
    private static final TableSchema solnoTixToSensor = SensorTypeDatabaseTables.getSolnoTixToSensor();
    private static final TableSchema energyReports = SensorTypeDatabaseTables.getEnergyReports();
    private static final TableSchema energyReportMeasurements = SensorTypeDatabaseTables.getEnergyReportMeasurements();
    private static final TableSchema energyReportToGroup = SensorTypeDatabaseTables.getEnergyReportToGroup();
    private static final TableSchema energyReportToZone = SensorTypeDatabaseTables.getEnergyReportToZone();
    private static final TableSchema projects = SensorTypeDatabaseTables.getProjects();
    private static final TableSchema projectToAccount = SensorTypeDatabaseTables.getProjectToAccount();
    private static final TableSchema accounts = SensorTypeDatabaseTables.getAccounts();
    private static final TableSchema rawState = SensorTypeDatabaseTables.getRawState();
    private static final TableSchema switchTypes = SensorTypeDatabaseTables.getSwitchTypes();
    private static final TableSchema gatewayTypes = SensorTypeDatabaseTables.getGatewayTypes();
    /**
     * This table is not in IncompleteDeviceTablesSnapshot; it is read back through getSensorTypes.
     */
    private static final TableSchema sensorTypes = SensorTypeDatabaseTables.getSensorTypes();
    private static final TableSchema scenes = SensorTypeDatabaseTables.getScenes();
    private static final TableSchema sceneByLight = SensorTypeDatabaseTables.getSceneByLight();
    private static final TableSchema sensors = SensorTypeDatabaseTables.getSensors();
    private static final TableSchema sensorToLight = SensorTypeDatabaseTables.getSensorToLight();
    private static final TableSchema configurationProperties = SensorTypeDatabaseTables.getConfigurationProperties();
    private static final TableSchema templateProperties = SensorTypeDatabaseTables.getTemplateProperties();
    private static final TableSchema configurations = SensorTypeDatabaseTables.getConfigurations();
    private static final TableSchema templates = SensorTypeDatabaseTables.getTemplates();
    private static final TableSchema iotBackupMetadataProject = SensorTypeDatabaseTables.getIotBackupMetadataProject();
    private static final TableSchema iotBackupMetadataGroup = SensorTypeDatabaseTables.getIotBackupMetadataGroup();
    private static final TableSchema iotBackupMetadataZone = SensorTypeDatabaseTables.getIotBackupMetadataZone();
    private static final TableSchema iotBackupIncompleteDevice = SensorTypeDatabaseTables.getIotBackupIncompleteDevice();
    private static final TableSchema projectLocalData = SensorTypeDatabaseTables.getProjectLocalData();
    private static final ViewSchema switchesWithType = SensorTypeDatabaseTables.getSwitchesWithType();
    private static final ViewSchema state = SensorTypeDatabaseTables.getState();
    private static final ViewSchema projectAttachedToAccount = SensorTypeDatabaseTables.getProjectAttachedToAccount();
    private static final ViewSchema groupAttachedToAccount = SensorTypeDatabaseTables.getGroupAttachedToAccount();
    private static final ViewSchema zoneAttachedToAccount = SensorTypeDatabaseTables.getZoneAttachedToAccount();
    private static final ViewSchema lightAttachedToAccount = SensorTypeDatabaseTables.getLightAttachedToAccount();
    private static final ViewSchema switchAttachedToAccount = SensorTypeDatabaseTables.getSwitchAttachedToAccount();
    private static final ViewSchema daylightZoneAttachedToAccount = SensorTypeDatabaseTables.getDaylightZoneAttachedToAccount();
    private static final ViewSchema gatewaysWithType = SensorTypeDatabaseTables.getGatewaysWithType();
    /**
     * Listed last, so it is read after every other table and view getter has run.
     */
    private static final ViewSchema sensorsWithType = SensorTypeDatabaseTables.getSensorsWithType();

    /**
     * Private so INSTANCE remains the only object.
     */
    private SensorTypeTablesSnapshot() {
    }

    /**
     * Every getter returns the reference fixed at class initialisation; repeated calls always
     * yield the same object.
     */
    public final TableSchema getSolnoTixToLight() {
        return solnoTixToLight;
    }

    public final TableSchema getSolnoTixToSensor() {
        return solnoTixToSensor;
    }

    public final TableSchema getDaylightAreas() {
        return daylightAreas;
    }

    /**
     * The view keeps the zone name, although the tables above use solnoTix.
     */
    public final ViewSchema getDaylightZoneAttachedToAccount() {
        return daylightZoneAttachedToAccount;
    }

    public final TableSchema getSensorTypes() {
        return sensorTypes;
    }

    public final TableSchema getSensors() {
        return sensors;
    }

    public final ViewSchema getSensorsWithType() {
        return sensorsWithType;
    }

    /**
     * Both switches and switchesWithType are exposed, as in the DatabaseSchema snapshots.
     */
    public final TableSchema getSwitches() {
        return switches;
    }

    public final ViewSchema getSwitchesWithType() {
        return switchesWithType;
    }
}
