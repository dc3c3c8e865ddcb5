/*
 * Holds one fixed set of table and view schemas, all read from DatabaseSchema2 while the class
 * initializes, and hands them out through getters on the INSTANCE singleton. The fields are static
 * and final and INSTANCE is the only object, so every getter returns the same schema object for as
 * long as the class stays loaded. The static block, not a field's name, decides which schema sits
 * in each field, so each getter comment names the DatabaseSchema2 accessor behind it.
 */
package app.database;

import app.database.model.TableSchema;
import app.database.model.ViewSchema;

public final class ClientRegistry {
    public static final ClientRegistry INSTANCE = new ClientRegistry();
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
        // Each DatabaseSchema2 accessor here runs once, top to bottom, during class
        // initialization; if any one throws, initialization fails and every later use of the class
        // fails with it.
        sessionClient = DatabaseSchema2.getLightsTable();
        tokenClient = DatabaseSchema2.getSwitchesTable();
        deviceClient = DatabaseSchema2.getGatewaysTable();
        groupClient = DatabaseSchema2.getGroupsTable();
        roomClient = DatabaseSchema2.getZonesTable();
        sceneClient = DatabaseSchema2.getEnergyReportsTable();
        zoneClient = DatabaseSchema2.getEnergyReportMeasurementsTable();
        lightClient = DatabaseSchema2.getEnergyReportToGroupTable();
        switchClient = DatabaseSchema2.getEnergyReportToZoneTable();
        projectClient = DatabaseSchema2.getProjectsTable();
        projectBackupClient = DatabaseSchema2.getProjectToAccountTable();
        userClient = DatabaseSchema2.getAccountsTable();
        networkClient = DatabaseSchema2.getRawStateTable();
        settingsClient = DatabaseSchema2.getSwitchTypesTable();
        firmwareClient = DatabaseSchema2.getGatewayTypesTable();
        consentClient = DatabaseSchema2.getScenesTable();
        calibrationClient = DatabaseSchema2.getSceneByLightTable();
        daylightClient = DatabaseSchema2.getSensorsTable();
        reportClient = DatabaseSchema2.getSensorToLightTable();
        lightDetailsClient = DatabaseSchema2.getConfigurationPropertiesTable();
        sensorClient = DatabaseSchema2.getTemplatePropertiesTable();
        gatewayClient = DatabaseSchema2.getConfigurationsTable();
        profileClient = DatabaseSchema2.getTemplatesTable();
        maintenanceClient = DatabaseSchema2.getIotBackupMetadataProjectTable();
        alarmClient = DatabaseSchema2.getIotBackupMetadataGroupTable();
        scheduleClient = DatabaseSchema2.getIotBackupMetadataZoneTable();
        notificationClient = DatabaseSchema2.getProjectLocalDataTable();
        // From here on the slots are ViewSchema values taken from DatabaseSchema2's view accessors
        // rather than its tables.
        bulkCommands = DatabaseSchema2.getSwitchesWithTypeView();
        bulkQueries = DatabaseSchema2.getStateView();
        batchCommands = DatabaseSchema2.getProjectAttachedToAccountView();
        batchQueries = DatabaseSchema2.getGroupAttachedToAccountView();
        streamCommands = DatabaseSchema2.getZoneAttachedToAccountView();
        streamQueries = DatabaseSchema2.getLightAttachedToAccountView();
        eventStream = DatabaseSchema2.getSwitchAttachedToAccountView();
        eventSource = DatabaseSchema2.getGatewaysWithTypeView();
    }

    /**
     * Private so that INSTANCE stays the only instance through which the getters are reached.
     */
    private ClientRegistry() {
    }

    /**
     * Returns the schema from DatabaseSchema2.getAccountsTable().
     */
    public final TableSchema getUserClient() {
        return userClient;
    }

    /**
     * Returns the schema from DatabaseSchema2.getConfigurationsTable().
     */
    public final TableSchema getGatewayClient() {
        return gatewayClient;
    }

    /**
     * Returns the schema from DatabaseSchema2.getEnergyReportMeasurementsTable().
     */
    public final TableSchema getZoneClient() {
        return zoneClient;
    }

    /**
     * Returns the schema from DatabaseSchema2.getEnergyReportToGroupTable().
     */
    public final TableSchema getLightClient() {
        return lightClient;
    }

    /**
     * Returns the schema from DatabaseSchema2.getEnergyReportToZoneTable().
     */
    public final TableSchema getSwitchClient() {
        return switchClient;
    }

    /**
     * Returns the schema from DatabaseSchema2.getEnergyReportsTable().
     */
    public final TableSchema getSceneClient() {
        return sceneClient;
    }

    /**
     * Returns the schema from DatabaseSchema2.getGatewayTypesTable().
     */
    public final TableSchema getFirmwareClient() {
        return firmwareClient;
    }

    /**
     * Returns the schema from DatabaseSchema2.getGatewaysTable().
     */
    public final TableSchema getDeviceClient() {
        return deviceClient;
    }

    /**
     * Returns the view from DatabaseSchema2.getGatewaysWithTypeView().
     */
    public final ViewSchema getEventSource() {
        return eventSource;
    }

    /**
     * Returns the schema from DatabaseSchema2.getGroupsTable().
     */
    public final TableSchema getGroupClient() {
        return groupClient;
    }

    /**
     * Returns the schema from DatabaseSchema2.getIotBackupMetadataGroupTable().
     */
    public final TableSchema getAlarmClient() {
        return alarmClient;
    }

    /**
     * Returns the schema from DatabaseSchema2.getIotBackupMetadataProjectTable().
     */
    public final TableSchema getMaintenanceClient() {
        return maintenanceClient;
    }

    /**
     * Returns the schema from DatabaseSchema2.getIotBackupMetadataZoneTable().
     */
    public final TableSchema getScheduleClient() {
        return scheduleClient;
    }

    /**
     * Returns the schema from DatabaseSchema2.getLightsTable().
     */
    public final TableSchema getSessionClient() {
        return sessionClient;
    }

    /**
     * Returns the schema from DatabaseSchema2.getProjectLocalDataTable().
     */
    public final TableSchema getNotificationClient() {
        return notificationClient;
    }

    /**
     * Returns the schema from DatabaseSchema2.getProjectsTable().
     */
    public final TableSchema getProjectClient() {
        return projectClient;
    }

    /**
     * Returns the schema from DatabaseSchema2.getSceneByLightTable().
     */
    public final TableSchema getCalibrationClient() {
        return calibrationClient;
    }

    /**
     * Returns the schema from DatabaseSchema2.getScenesTable().
     */
    public final TableSchema getConsentClient() {
        return consentClient;
    }

    /**
     * Returns the schema from DatabaseSchema2.getSensorsTable().
     */
    public final TableSchema getDaylightClient() {
        return daylightClient;
    }

    /**
     * Returns the view from DatabaseSchema2.getStateView().
     */
    public final ViewSchema getBulkQueries() {
        return bulkQueries;
    }

    /**
     * Returns the schema from DatabaseSchema2.getSwitchTypesTable().
     */
    public final TableSchema getSettingsClient() {
        return settingsClient;
    }

    /**
     * Returns the schema from DatabaseSchema2.getSwitchesTable().
     */
    public final TableSchema getTokenClient() {
        return tokenClient;
    }

    /**
     * Returns the view from DatabaseSchema2.getSwitchesWithTypeView().
     */
    public final ViewSchema getBulkCommands() {
        return bulkCommands;
    }

    /**
     * Returns the schema from DatabaseSchema2.getTemplatesTable().
     */
    public final TableSchema getProfileClient() {
        return profileClient;
    }

    /**
     * Returns the schema from DatabaseSchema2.getZonesTable().
     */
    public final TableSchema getRoomClient() {
        return roomClient;
    }
}
