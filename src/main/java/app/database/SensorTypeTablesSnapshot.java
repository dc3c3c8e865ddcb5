/*
 * Loads the HomeDatabaseTables table and view schemas into static fields once, at class
 * initialisation, behind the shared INSTANCE: thirty-two tables and ten views. Nine getters expose
 * the daylight tables and view, sensorTypes, sensors, switches and both WithType views. Each
 * returns the reference stored at load time, so HomeDatabaseTables is read only once however often
 * the getters are called.
 */
package app.database;

import app.database.model.TableSchema;
import app.database.model.ViewSchema;

/**
 * Singleton capturing the HomeDatabaseTables schemas once at class initialisation. It adds
 * the sensorTypes table and the sensorsWithType view. It names the daylight tables daylightAreas
 * but keeps the daylightZoneAttachedToAccount view name.
 */
public final class SensorTypeTablesSnapshot {
    /**
     * Created before any schema field is assigned, because static initialisers run top to bottom.
     * This only works because the private constructor is empty and reads no field.
     */
    public static final SensorTypeTablesSnapshot INSTANCE = new SensorTypeTablesSnapshot();
    /**
     * All HomeDatabaseTables getters run once each, in this order, as the class initialises. If
     * any of them throws, initialisation fails and the JVM rejects every later use of the class.
     */
    private static final TableSchema lights = HomeDatabaseTables.getLights();
    private static final TableSchema switches = HomeDatabaseTables.getSwitches();
    private static final TableSchema gateways = HomeDatabaseTables.getGateways();
    private static final TableSchema groups = HomeDatabaseTables.getGroups();
    private static final TableSchema zones = HomeDatabaseTables.getZones();
    private static final TableSchema daylightAreas = HomeDatabaseTables.getDaylightAreas();
    private static final TableSchema solnoTixToLight = HomeDatabaseTables.getSolnoTixToLight();
    private static final TableSchema solnoTixToSensor = HomeDatabaseTables.getSolnoTixToSensor();
    private static final TableSchema energyReports = HomeDatabaseTables.getEnergyReports();
    private static final TableSchema energyReportMeasurements = HomeDatabaseTables.getEnergyReportMeasurements();
    private static final TableSchema energyReportToGroup = HomeDatabaseTables.getEnergyReportToGroup();
    private static final TableSchema energyReportToZone = HomeDatabaseTables.getEnergyReportToZone();
    private static final TableSchema projects = HomeDatabaseTables.getProjects();
    private static final TableSchema projectToAccount = HomeDatabaseTables.getProjectToAccount();
    private static final TableSchema accounts = HomeDatabaseTables.getAccounts();
    private static final TableSchema rawState = HomeDatabaseTables.getRawState();
    private static final TableSchema switchTypes = HomeDatabaseTables.getSwitchTypes();
    private static final TableSchema gatewayTypes = HomeDatabaseTables.getGatewayTypes();
    /**
     * This is the table that DatabaseTablesSnapshot, DaylightZoneTablesSnapshot and
     * IncompleteDeviceTablesSnapshot lack. Here it sits between gatewayTypes and scenes.
     */
    private static final TableSchema sensorTypes = HomeDatabaseTables.getSensorTypes();
    private static final TableSchema scenes = HomeDatabaseTables.getScenes();
    private static final TableSchema sceneByLight = HomeDatabaseTables.getSceneByLight();
    private static final TableSchema sensors = HomeDatabaseTables.getSensors();
    private static final TableSchema sensorToLight = HomeDatabaseTables.getSensorToLight();
    private static final TableSchema configurationProperties = HomeDatabaseTables.getConfigurationProperties();
    private static final TableSchema templateProperties = HomeDatabaseTables.getTemplateProperties();
    private static final TableSchema configurations = HomeDatabaseTables.getConfigurations();
    private static final TableSchema templates = HomeDatabaseTables.getTemplates();
    private static final TableSchema iotBackupMetadataProject = HomeDatabaseTables.getIotBackupMetadataProject();
    private static final TableSchema iotBackupMetadataGroup = HomeDatabaseTables.getIotBackupMetadataGroup();
    private static final TableSchema iotBackupMetadataZone = HomeDatabaseTables.getIotBackupMetadataZone();
    private static final TableSchema iotBackupIncompleteDevice = HomeDatabaseTables.getIotBackupIncompleteDevice();
    private static final TableSchema projectLocalData = HomeDatabaseTables.getProjectLocalData();
    private static final ViewSchema switchesWithType = HomeDatabaseTables.getSwitchesWithType();
    private static final ViewSchema state = HomeDatabaseTables.getState();
    private static final ViewSchema projectAttachedToAccount = HomeDatabaseTables.getProjectAttachedToAccount();
    private static final ViewSchema groupAttachedToAccount = HomeDatabaseTables.getGroupAttachedToAccount();
    private static final ViewSchema zoneAttachedToAccount = HomeDatabaseTables.getZoneAttachedToAccount();
    private static final ViewSchema lightAttachedToAccount = HomeDatabaseTables.getLightAttachedToAccount();
    private static final ViewSchema switchAttachedToAccount = HomeDatabaseTables.getSwitchAttachedToAccount();
    /**
     * This is the only snapshot in this set that holds daylightAreas tables together with a
     * daylightZone-named view.
     */
    private static final ViewSchema daylightZoneAttachedToAccount = HomeDatabaseTables.getDaylightZoneAttachedToAccount();
    private static final ViewSchema gatewaysWithType = HomeDatabaseTables.getGatewaysWithType();
    /**
     * The last field assigned, so by the time it is read every other schema is already loaded.
     */
    private static final ViewSchema sensorsWithType = HomeDatabaseTables.getSensorsWithType();

    private SensorTypeTablesSnapshot() {
    }

    /**
     * Both solnoTix link getters return the tables read at initialisation alongside daylightAreas.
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

    /**
     * Returns the cached sensorTypes schema; it is fetched with the other tables at load time, not
     * on first call.
     */
    public final TableSchema getSensorTypes() {
        return sensorTypes;
    }

    /**
     * The sensors getters, like the switches getters below, return only references stored during
     * initialisation.
     */
    public final TableSchema getSensors() {
        return sensors;
    }

    public final ViewSchema getSensorsWithType() {
        return sensorsWithType;
    }

    public final TableSchema getSwitches() {
        return switches;
    }

    public final ViewSchema getSwitchesWithType() {
        return switchesWithType;
    }
}
