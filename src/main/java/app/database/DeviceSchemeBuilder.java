/*
 * Caches table and view schema objects taken from DatabaseSchema in static fields and hands out a
 * subset of the table schemas through getters on a singleton. Each field is filled once, during
 * class initialization, by calling the matching DatabaseSchema getter. Each getDefinition method
 * then returns that stored reference without calling DatabaseSchema again.
 */
package app.database;

import app.database.model.TableSchema;
import app.database.model.ViewSchema;

/**
 * Holds the database table and view definitions.
 */
public final class DeviceSchemeBuilder {
    /**
     * Declared before the schema fields, so it is built first during class initialization; the
     * empty constructor reads none of them, so that order causes no problem.
     */
    public static final DeviceSchemeBuilder Instance = new DeviceSchemeBuilder();

    private DeviceSchemeBuilder() {
    }

    /**
     * Each static field below is assigned once from the named DatabaseSchema getter while the
     * class initializes; if any getter throws, class initialization fails and the class cannot be
     * used.
     */
    private static final TableSchema definitionOne = DatabaseSchema.getLightsTable();

    private static final TableSchema definitionTwo = DatabaseSchema.getSwitchesTable();

    private static final TableSchema definitionThree = DatabaseSchema.getGatewaysTable();

    private static final TableSchema definitionFour = DatabaseSchema.getGroupsTable();

    private static final TableSchema definitionFive = DatabaseSchema.getZonesTable();

    private static final TableSchema definitionSix = DatabaseSchema.getEnergyReportsTable();

    private static final TableSchema definitionSeven = DatabaseSchema.getEnergyReportMeasurementsTable();

    private static final TableSchema definitionEight = DatabaseSchema.getEnergyReportToGroupTable();

    private static final TableSchema definitionNine = DatabaseSchema.getEnergyReportToZoneTable();

    private static final TableSchema definitionTen = DatabaseSchema.getProjectsTable();

    private static final TableSchema definitionEleven = DatabaseSchema.getProjectToAccountTable();

    private static final TableSchema definitionTwelve = DatabaseSchema.getAccountsTable();

    private static final TableSchema definitionThirteen = DatabaseSchema.getRawStateTable();

    private static final TableSchema definitionFourteen = DatabaseSchema.getSwitchTypesTable();

    private static final TableSchema definitionFifteen = DatabaseSchema.getGatewayTypesTable();

    private static final TableSchema definitionSixteen = DatabaseSchema.getScenesTable();

    private static final TableSchema definitionSeventeen = DatabaseSchema.getSceneByLightTable();

    private static final TableSchema definitionEighteen = DatabaseSchema.getSensorsTable();

    private static final TableSchema definitionNineteen = DatabaseSchema.getSensorToLightTable();

    private static final TableSchema definitionTwenty = DatabaseSchema.getConfigurationPropertiesTable();

    private static final TableSchema definitionTwentyOne = DatabaseSchema.getTemplatePropertiesTable();

    private static final TableSchema definitionTwentyTwo = DatabaseSchema.getConfigurationsTable();

    private static final TableSchema definitionTwentyThree = DatabaseSchema.getTemplatesTable();

    /**
     * From here on the fields hold ViewSchema values from DatabaseSchema view getters rather than
     * TableSchema values.
     */
    private static final ViewSchema definitionTwentyFour = DatabaseSchema.getSwitchesWithTypeView();

    private static final ViewSchema definitionTwentyFive = DatabaseSchema.getStateView();

    private static final ViewSchema definitionTwentySix = DatabaseSchema.getProjectAttachedToAccountView();

    private static final ViewSchema definitionTwentySeven = DatabaseSchema.getGroupAttachedToAccountView();

    private static final ViewSchema definitionTwentyEight = DatabaseSchema.getZoneAttachedToAccountView();

    private static final ViewSchema definitionTwentyNine = DatabaseSchema.getLightAttachedToAccountView();

    private static final ViewSchema definitionThirty = DatabaseSchema.getSwitchAttachedToAccountView();

    private static final ViewSchema definitionThirtyOne = DatabaseSchema.getGatewaysWithTypeView();

    /**
     * Returns what getAccountsTable gave at class initialization; repeated calls return the same
     * reference.
     */
    public final TableSchema getDefinitionTwelve() {
        return definitionTwelve;
    }

    /**
     * Returns the getConfigurationsTable result.
     */
    public final TableSchema getDefinitionTwentyTwo() {
        return definitionTwentyTwo;
    }

    /**
     * Returns the getEnergyReportMeasurementsTable result.
     */
    public final TableSchema getDefinitionSeven() {
        return definitionSeven;
    }

    /**
     * Returns the getEnergyReportToGroupTable result.
     */
    public final TableSchema getDefinitionEight() {
        return definitionEight;
    }

    /**
     * Returns the getEnergyReportToZoneTable result.
     */
    public final TableSchema getDefinitionNine() {
        return definitionNine;
    }

    /**
     * Returns the getEnergyReportsTable result.
     */
    public final TableSchema getDefinitionSix() {
        return definitionSix;
    }

    /**
     * Returns the getGatewayTypesTable result.
     */
    public final TableSchema getDefinitionFifteen() {
        return definitionFifteen;
    }

    /**
     * Returns the getGatewaysTable result.
     */
    public final TableSchema getDefinitionThree() {
        return definitionThree;
    }

    /**
     * Returns the getGroupsTable result.
     */
    public final TableSchema getDefinitionFour() {
        return definitionFour;
    }

    /**
     * Returns the getLightsTable result.
     */
    public final TableSchema getDefinitionOne() {
        return definitionOne;
    }

    /**
     * Returns the getProjectsTable result.
     */
    public final TableSchema getDefinitionTen() {
        return definitionTen;
    }

    /**
     * Returns the getSceneByLightTable result.
     */
    public final TableSchema getDefinitionSeventeen() {
        return definitionSeventeen;
    }

    /**
     * Returns the getScenesTable result.
     */
    public final TableSchema getDefinitionSixteen() {
        return definitionSixteen;
    }

    /**
     * Returns the getSensorsTable result.
     */
    public final TableSchema getDefinitionEighteen() {
        return definitionEighteen;
    }

    /**
     * Returns the getSwitchTypesTable result.
     */
    public final TableSchema getDefinitionFourteen() {
        return definitionFourteen;
    }

    /**
     * Returns the getSwitchesTable result.
     */
    public final TableSchema getDefinitionTwo() {
        return definitionTwo;
    }

    /**
     * Returns the getTemplatesTable result.
     */
    public final TableSchema getDefinitionTwentyThree() {
        return definitionTwentyThree;
    }

    /**
     * Returns the getZonesTable result.
     */
    public final TableSchema getDefinitionFive() {
        return definitionFive;
    }
}
