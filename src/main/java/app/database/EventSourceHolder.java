/*
 * Fills the same thirty-five schema slots as ClientRegistry, under the same names, but from
 * DatabaseSchema3's accessors instead of DatabaseSchema2's, behind the INSTANCE singleton. Each
 * slot takes the DatabaseSchema3 counterpart of what ClientRegistry loads into it, so
 * sessionClient holds the lights table in both. getEventSource returns the gateways-with-type
 * view, and loading the class runs every accessor in the static block whichever schema a caller
 * wants.
 */
package app.database;

import app.database.model.TableSchema;
import app.database.model.ViewSchema;

public final class EventSourceHolder {
    public static final EventSourceHolder INSTANCE = new EventSourceHolder();
    /**
     * Slot names mirror ClientRegistry's one for one; the static block decides the schema each
     * slot holds.
     */
    private static final TableSchema sessionClient;
    private static final TableSchema tokenClient;
    private static final TableSchema deviceClient;
    private static final TableSchema groupClient;
    private static final TableSchema roomClient;
    private static final TableSchema sceneClient;
    private static final TableSchema zoneClient;
    private static final TableSchema lightClient;
    private static final TableSchema switchClient;
    private static final TableSchema projectClient;
    private static final TableSchema projectBackupClient;
    private static final TableSchema userClient;
    private static final TableSchema networkClient;
    private static final TableSchema settingsClient;
    private static final TableSchema firmwareClient;
    private static final TableSchema consentClient;
    private static final TableSchema calibrationClient;
    private static final TableSchema daylightClient;
    private static final TableSchema reportClient;
    private static final TableSchema lightDetailsClient;
    private static final TableSchema sensorClient;
    private static final TableSchema gatewayClient;
    private static final TableSchema profileClient;
    private static final TableSchema maintenanceClient;
    private static final TableSchema alarmClient;
    private static final TableSchema scheduleClient;
    private static final TableSchema notificationClient;
    private static final ViewSchema bulkCommands;
    private static final ViewSchema bulkQueries;
    private static final ViewSchema batchCommands;
    private static final ViewSchema batchQueries;
    private static final ViewSchema streamCommands;
    private static final ViewSchema streamQueries;
    private static final ViewSchema eventStream;
    private static final ViewSchema eventSource;

    static {
        // Accessors run once each, top to bottom, while the class initializes; an exception from
        // any one of them fails initialization of the whole holder, getEventSource included.
        sessionClient = DatabaseSchema3.getLights();
        tokenClient = DatabaseSchema3.getSwitches();
        deviceClient = DatabaseSchema3.getGateways();
        groupClient = DatabaseSchema3.getGroups();
        roomClient = DatabaseSchema3.getZones();
        sceneClient = DatabaseSchema3.getEnergyReports();
        zoneClient = DatabaseSchema3.getEnergyReportMeasurements();
        lightClient = DatabaseSchema3.getEnergyReportToGroup();
        switchClient = DatabaseSchema3.getEnergyReportToZone();
        projectClient = DatabaseSchema3.getProjects();
        projectBackupClient = DatabaseSchema3.getProjectToAccount();
        userClient = DatabaseSchema3.getAccounts();
        networkClient = DatabaseSchema3.getRawState();
        settingsClient = DatabaseSchema3.getSwitchTypes();
        firmwareClient = DatabaseSchema3.getGatewayTypes();
        consentClient = DatabaseSchema3.getScenes();
        calibrationClient = DatabaseSchema3.getSceneByLight();
        daylightClient = DatabaseSchema3.getSensors();
        reportClient = DatabaseSchema3.getSensorToLight();
        lightDetailsClient = DatabaseSchema3.getConfigurationProperties();
        sensorClient = DatabaseSchema3.getTemplateProperties();
        gatewayClient = DatabaseSchema3.getConfigurations();
        profileClient = DatabaseSchema3.getTemplates();
        maintenanceClient = DatabaseSchema3.getIotBackupMetadataProject();
        alarmClient = DatabaseSchema3.getIotBackupMetadataGroup();
        scheduleClient = DatabaseSchema3.getIotBackupMetadataZone();
        notificationClient = DatabaseSchema3.getProjectLocalData();
        // The last eight slots hold ViewSchema values from DatabaseSchema3's view accessors.
        bulkCommands = DatabaseSchema3.getSwitchesWithType();
        bulkQueries = DatabaseSchema3.getState();
        batchCommands = DatabaseSchema3.getProjectAttachedToAccount();
        batchQueries = DatabaseSchema3.getGroupAttachedToAccount();
        streamCommands = DatabaseSchema3.getZoneAttachedToAccount();
        streamQueries = DatabaseSchema3.getLightAttachedToAccount();
        eventStream = DatabaseSchema3.getSwitchAttachedToAccount();
        // The view getEventSource hands out: DatabaseSchema3's gateways-with-type view, matching
        // the slot ClientRegistry fills from DatabaseSchema2.
        eventSource = DatabaseSchema3.getGatewaysWithType();
    }

    /**
     * Private so that INSTANCE is the only instance.
     */
    private EventSourceHolder() {
    }

    /**
     * Returns the view fixed at class initialization, the same object on every call.
     */
    public final ViewSchema getEventSource() {
        return eventSource;
    }
}
