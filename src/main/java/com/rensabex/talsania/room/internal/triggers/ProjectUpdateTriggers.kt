/*
 * Installs SQLite triggers that maintain bookkeeping columns. Each helper builds CREATE TRIGGER
 * text from string templates and runs it with execSQL. It first drops any trigger with the same
 * name, so createTriggers can run again without failing on existing names. For each table it adds
 * triggers that stamp updated_at with the current time in milliseconds, reject changes to
 * created_at, and copy the current account's e-mail into updated_by. A second pass adds triggers
 * that refresh a parent table's updated_at when a child row is inserted, updated or deleted.
 * updateOfClause narrows the update triggers to a column subset when one is given.
 */
package com.rensabex.talsania.room.internal.triggers

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * RAISE(ABORT) fails the current statement and undoes its changes. Because the check uses <>, an
 * update where either created_at value is NULL compares as NULL and is let through.
 */
private fun createVetoTrigger(table: String): String = """
    CREATE TRIGGER ${vetoTriggerName(table)} BEFORE UPDATE ON $table
    WHEN OLD.created_at <> NEW.created_at 
    BEGIN
        SELECT RAISE (ABORT, 'Updating created_at NOT ALLOWED');
    END
""".trimIndent()

/**
 * Dropping by the same name first makes a rerun replace the trigger instead of failing on a
 * duplicate name.
 */
private fun SupportSQLiteDatabase.createVetoTriggers(table: String) {
    execSQL(
        dropTriggerSql(
            vetoTriggerName(table)
        )
    )
    execSQL(createVetoTrigger(table))
}

private fun vetoTriggerName(table: String) = "veto_created_at_refresh_trigger_$table"

/**
 * Builds one AFTER trigger whose body has one UPDATE per parent. The timestamp is whole seconds
 * from strftime('%s') joined to the three millisecond digits that substr takes from '%f'
 * ("SS.SSS") starting at position 4. For example, 100 seconds with "05.042" gives "100042". DELETE
 * matches on OLD because a deleted row has no NEW; INSERT and UPDATE match on NEW.
 */
private fun createParentUpdatedAtTrigger(
    table: String,
    operation: Operation,
    parents: List<ParentReference>,
    filter: ColumnFilter,
): String {
    val name = parentUpdatedAtTriggerName(table, operation)
    val updateClause = updateOfClause(operation, filter)
    // The parents are joined with newlines into a single BEGIN ... END block, so a child with two
    // parents touches both within one trigger.
    return """
    CREATE TRIGGER $name AFTER ${operation.value} $updateClause ON $table
    BEGIN
    ${
        parents.joinToString("\n") { parent ->
            """
            UPDATE ${parent.table}
            SET updated_at = ${
                if (operation != Operation.DELETE)
                    """(SELECT strftime('%s','now') || substr(strftime('%f','now'),4))
            WHERE ${parent.parentColumn} = NEW.${parent.childColumn};
            """
                else
                    """(SELECT strftime('%s','now') || substr(strftime('%f','now'),4))
            WHERE ${parent.parentColumn} = OLD.${parent.childColumn};
            """
            }"""
        }
    }END"""
}

/**
 * Creates one trigger each for insert, update and delete. All three names are dropped before any
 * is created, so reruns never hit an existing name.
 */
private fun SupportSQLiteDatabase.createParentUpdatedAtTriggers(
    table: String,
    parents: List<ParentReference>,
    filter: ColumnFilter = ColumnFilter.AllColumns.INSTANCE,
) {
    execSQL(
        dropTriggerSql(
            parentUpdatedAtTriggerName(
                table,
                Operation.INSERT
            )
        )
    )
    execSQL(
        dropTriggerSql(
            parentUpdatedAtTriggerName(
                table,
                Operation.UPDATE
            )
        )
    )
    execSQL(
        dropTriggerSql(
            parentUpdatedAtTriggerName(
                table,
                Operation.DELETE
            )
        )
    )
    execSQL(createParentUpdatedAtTrigger(table, Operation.INSERT, parents, filter))
    execSQL(createParentUpdatedAtTrigger(table, Operation.UPDATE, parents, filter))
    execSQL(createParentUpdatedAtTrigger(table, Operation.DELETE, parents, filter))
}

private fun parentUpdatedAtTriggerName(table: String, operation: Operation) =
    "refresh_parent_updated_at_after_${operation.value}_trigger_$table"

/**
 * Per table, the order is updated_at triggers, then the created_at veto, then updated_by triggers.
 * Parent-refresh triggers are added last.
 */
fun SupportSQLiteDatabase.createTriggers() {
    // Shared by the lights updated_at, updated_by and parent triggers. An UPDATE on lights that
    // sets only columns outside this list fires none of their update triggers.
    val lightsFilter = ColumnFilter.ColumnSubset(listOf(
            "id", "mac_address", "name", "short_address", "light_type", "zone_id",
            "configuration_id", "created_at", "updated_at", "updated_by", "fw_revision",
            "operational_certificate", "uuid", "device_12NC", "device_tag",
            "ble_mac_address", "extended_mac_address", "proof_of_ownership", "task_level",
            "calibrated_point", "energy_value", "burning_hours", "color_temperature_min",
            "color_temperature_max", "dimming_level_min", "dimming_level_max",
            "last_successful_network_refresh_at", "commissioning_status_turned_on"
        )
    )
    createUpdatedAtTriggers("lights", filter = lightsFilter)
    createVetoTriggers("lights")
    createUpdatedByTriggers("lights", filter = lightsFilter)

    createUpdatedAtTriggers("switches")
    createVetoTriggers("switches")
    createUpdatedByTriggers("switches")

    createUpdatedAtTriggers("groups")
    createVetoTriggers("groups")
    createUpdatedByTriggers("groups")

    createUpdatedAtTriggers("zones")
    createVetoTriggers("zones")
    createUpdatedByTriggers("zones")

    // Tables keyed by something other than id pass their key columns. Here the refresh matches on
    // "daylight_area_id = NEW.daylight_area_id".
    createUpdatedAtTriggers("daylight_areas", listOf("daylight_area_id"))
    createVetoTriggers("daylight_areas")
    createUpdatedByTriggers("daylight_areas", listOf("daylight_area_id"))

    createUpdatedAtTriggers("energy_reports")
    createVetoTriggers("energy_reports")
    createUpdatedByTriggers("energy_reports")

    createUpdatedAtTriggers("energy_report_measurements")
    createVetoTriggers("energy_report_measurements")
    createUpdatedByTriggers("energy_report_measurements")

    // Composite keys are joined with AND, giving "group_id = NEW.group_id AND report_id =
    // NEW.report_id".
    createUpdatedAtTriggers(
        "energy_report_to_group", listOf(
            "group_id",
            "report_id",
        )
    )
    createVetoTriggers("energy_report_to_group")
    createUpdatedByTriggers(
        "energy_report_to_group", listOf(
            "group_id",
            "report_id",
        )
    )
    createUpdatedAtTriggers(
        "energy_report_to_zone", listOf(
            "zone_id",
            "report_id",
        )
    )
    createVetoTriggers("energy_report_to_zone")
    createUpdatedByTriggers(
        "energy_report_to_zone", listOf(
            "zone_id",
            "report_id",
        )
    )
    createUpdatedAtTriggers(
        "projects", filter = ColumnFilter.ColumnSubset(listOf(
                "name", "description", "created_at", "updated_at", "updated_by",
                "site_ca_certificate", "site_ca_encrypted_pk",
            )
        )
    )
    createVetoTriggers("projects")
    createUpdatedByTriggers(
        "projects", filter = ColumnFilter.ColumnSubset(listOf(
                "name", "description", "created_at", "updated_at", "updated_by",
                "site_ca_certificate", "site_ca_encrypted_pk",
            )
        )
    )
    createUpdatedAtTriggers("accounts")
    createVetoTriggers("accounts")
    createUpdatedByTriggers("accounts")

    createUpdatedAtTriggers("switch_types")
    createVetoTriggers("switch_types")
    createUpdatedByTriggers("switch_types")

    createUpdatedAtTriggers("gateways")
    createVetoTriggers("gateways")
    createUpdatedByTriggers("gateways")

    createUpdatedAtTriggers("gateway_types")
    createVetoTriggers("gateway_types")
    createUpdatedByTriggers("gateway_types")

    createUpdatedAtTriggers("scenes")
    createVetoTriggers("scenes")
    createUpdatedByTriggers("scenes")

    createUpdatedAtTriggers("scene_by_light")
    createVetoTriggers("scene_by_light")
    createUpdatedByTriggers("scene_by_light")

    createUpdatedAtTriggers("sensors")
    createVetoTriggers("sensors")
    createUpdatedByTriggers("sensors")

    createUpdatedAtTriggers("configurations")
    createVetoTriggers("configurations")
    createUpdatedByTriggers("configurations")

    createUpdatedAtTriggers("templates")
    createVetoTriggers("templates")
    createUpdatedByTriggers("templates")

    createUpdatedAtTriggers("iot_backup_metadata_project", listOf("project_id"))
    createVetoTriggers("iot_backup_metadata_project")
    createUpdatedByTriggers("iot_backup_metadata_project", listOf("project_id"))

    createUpdatedAtTriggers("iot_backup_metadata_group", listOf("group_id"))
    createVetoTriggers("iot_backup_metadata_group")
    createUpdatedByTriggers("iot_backup_metadata_group", listOf("group_id"))

    createUpdatedAtTriggers("iot_backup_metadata_zone", listOf("zone_id"))
    createVetoTriggers("iot_backup_metadata_zone")
    createUpdatedByTriggers("iot_backup_metadata_zone", listOf("zone_id"))

    createUpdatedAtTriggers(
        "iot_backup_metadata_daylight_area",
        listOf("daylight_area_id")
    )
    createVetoTriggers("iot_backup_metadata_daylight_area")
    createUpdatedByTriggers(
        "iot_backup_metadata_daylight_area",
        listOf("daylight_area_id")
    )

    // project_local_data gets updated_at and veto triggers but no updated_by trigger.
    createUpdatedAtTriggers("project_local_data", listOf("project_id"))
    createVetoTriggers("project_local_data")


    // Each parent refresh is itself an UPDATE on the parent table, so that parent's own AFTER
    // UPDATE triggers can fire in turn, for example from lights to zones to groups to projects.
    createParentUpdatedAtTriggers("lights", listOf(ParentReference("zones", "zone_id", "id")), lightsFilter)

    createParentUpdatedAtTriggers("switches", listOf(ParentReference("zones", "zone_id", "id")))
    createParentUpdatedAtTriggers("daylight_areas", listOf(ParentReference("zones", "zone_id", "id")))
    createParentUpdatedAtTriggers("zones", listOf(ParentReference("groups", "group_id", "id")))
    createParentUpdatedAtTriggers("gateways", listOf(ParentReference("zones", "zone_id", "id")))
    createParentUpdatedAtTriggers(
        "groups",
        listOf(ParentReference("projects", "project_id", "id"))
    )

    createParentUpdatedAtTriggers(
        "energy_report_measurements",
        listOf(ParentReference("energy_reports", "energy_report_id", "id"))
    )

    // Each ParentReference adds one more UPDATE to the same trigger body, so a change to
    // energy_reports refreshes both link tables.
    createParentUpdatedAtTriggers(
        "energy_reports",
        listOf(
            ParentReference("energy_report_to_group", "id", "report_id"),
            ParentReference("energy_report_to_zone", "id", "report_id")
        )
    )

    createParentUpdatedAtTriggers(
        "energy_report_to_group",
        listOf(ParentReference("groups", "group_id", "id"))
    )

    createParentUpdatedAtTriggers(
        "energy_report_to_zone",
        listOf(ParentReference("zones", "zone_id", "id"))
    )

    createParentUpdatedAtTriggers(
        "scenes",
        listOf(ParentReference("switches", "switch_id", "id"))
    )
    createParentUpdatedAtTriggers(
        "scene_by_light",
        listOf(ParentReference("lights", "light_id", "id"))
    )
    createParentUpdatedAtTriggers("sensors", listOf(ParentReference("zones", "zone_id", "id")))
    createParentUpdatedAtTriggers(
        "light_to_sensor", listOf(
            ParentReference("lights", "light_id", "id"),
            ParentReference("sensors", "sensor_id", "id")
        )
    )
    createParentUpdatedAtTriggers(
        table = "daylight_area_to_light", listOf(
            ParentReference("daylight_areas", "daylight_area_id", "daylight_area_id"),
            ParentReference("lights", "id", "id"),
        )
    )
    createParentUpdatedAtTriggers(
        table = "light_to_switch", listOf(
            ParentReference("lights", "light_id", "id"),
            ParentReference("switches", "switch_id", "id"),
        )
    )
    createParentUpdatedAtTriggers(
        table = "configurations", listOf(
            ParentReference("groups", "id", "last_applied_configuration"),
            ParentReference("zones", "id", "last_applied_configuration"),
            ParentReference("lights", "id", "configuration_id")
        )
    )
    createParentUpdatedAtTriggers(
        table = "emergency_test_results", listOf(
            ParentReference("lights", "light_id", "id"),
        )
    )
    createParentUpdatedAtTriggers(
        table = "emergency_test_schedule", listOf(
            ParentReference("zones", "zone_id", "id"),
        )
    )
    createParentUpdatedAtTriggers(
        table = "group_time_zone", listOf(
            ParentReference("groups", "group_id", "id"),
        )
    )
}

private fun createUpdatedAtTrigger(
    table: String,
    operation: Operation,
    columns: List<String>,
    filter: ColumnFilter,
): String {
    // Only update triggers get this condition. The trigger skips rows where the caller changed
    // updated_at itself, which includes the trigger's own refresh. It also skips rows whose stored
    // value is within the last 1000 ms. "||" binds tighter than "-", so 1000 is subtracted from
    // the concatenated millisecond value.
    val whenClause = """WHEN NEW.updated_at = OLD.updated_at AND NEW.updated_at < (SELECT strftime('%s','now') || substr(strftime('%f','now'),4) - 1000)"""
        .takeIf { operation == Operation.UPDATE } ?: " "
    // Insert triggers get a blank WHEN, so every inserted row is stamped.
    val name = updatedAtTriggerName(table, operation)
    val updateClause = updateOfClause(operation, filter)
    // Only the BEGIN ... END body is trimmed, the header keeps its indentation
    return """
    CREATE TRIGGER $name AFTER ${operation.value} $updateClause ON $table
    $whenClause""" + """
    BEGIN
        UPDATE $table
            SET updated_at = (SELECT strftime('%s','now') || substr(strftime('%f','now'),4))
            WHERE ${columns.joinToString(" AND ") { "$it = NEW.$it" }};
    END
    """.trimIndent()
}

/**
 * The columns identify the row to refresh and default to id; the filter only affects the update
 * trigger.
 */
private fun SupportSQLiteDatabase.createUpdatedAtTriggers(
    table: String,
    columns: List<String> = listOf("id"),
    filter: ColumnFilter = ColumnFilter.AllColumns.INSTANCE,
) {
    execSQL(dropTriggerSql(updatedAtTriggerName(table, Operation.INSERT)))
    execSQL(dropTriggerSql(updatedAtTriggerName(table, Operation.UPDATE)))
    execSQL(createUpdatedAtTrigger(table, Operation.INSERT, columns, filter))
    execSQL(createUpdatedAtTrigger(table, Operation.UPDATE, columns, filter))
}

private fun updatedAtTriggerName(table: String, operation: Operation) =
    "refresh_updated_at_${operation}_trigger_$table"

/**
 * The template is filled by String.format in this order: name, operation, OF clause, table, WHEN
 * clause, table. SEL_USER and the WHERE list are already interpolated before format runs.
 */
private fun createUpdatedByTrigger(
    table: String,
    operation: Operation,
    columns: List<String>,
    filter: ColumnFilter,
): String =
    """
    CREATE TRIGGER %s AFTER %s %s ON %s
    %s
    BEGIN
        UPDATE %s
            SET updated_by = ($SEL_USER)
            WHERE ${columns.joinToString(" AND ") { "$it = NEW.$it" }};
    END
""".trimIndent()
        .format(
            updatedByTriggerName(table, operation),
            operation.value,
            updateOfClause(operation, filter),
            table,
            updatedByWhenClause(operation),
            table,
        )

/**
 * Same drop-then-create sequence as createUpdatedAtTriggers, for the updated_by column.
 */
private fun SupportSQLiteDatabase.createUpdatedByTriggers(
    table: String,
    columns: List<String> = listOf("id"),
    filter: ColumnFilter = ColumnFilter.AllColumns.INSTANCE,
) {
    execSQL(dropTriggerSql(updatedByTriggerName(table, Operation.INSERT)))
    execSQL(dropTriggerSql(updatedByTriggerName(table, Operation.UPDATE)))
    execSQL(createUpdatedByTrigger(table, Operation.INSERT, columns, filter))
    execSQL(createUpdatedByTrigger(table, Operation.UPDATE, columns, filter))
}

private fun updatedByTriggerName(table: String, operation: Operation) =
    "refresh_updated_by_${operation}_trigger_$table"

/**
 * IF EXISTS turns dropping a trigger that was never created into a no-op, which the first run
 * relies on.
 */
fun dropTriggerSql(name: String): String = """
    DROP TRIGGER IF EXISTS $name
""".trimIndent()

// Selects the e-mail of the account linked to the current raw state
private const val SEL_USER = """
    SELECT accounts.email
    FROM accounts
    JOIN raw_state ON raw_state.account_id = accounts.id
    LIMIT 1
"""

/**
 * For an update with a subset filter this yields, for example, "OF name, description, …", which
 * restricts the trigger to statements setting those columns. Insert, delete and AllColumns get an
 * empty string.
 */
private fun updateOfClause(
    operation: Operation,
    filter: ColumnFilter,
) = if (operation == Operation.UPDATE && filter is ColumnFilter.ColumnSubset) {
    "OF ${filter.columnNames.joinToString(", ")}"
} else ""

/**
 * Only update triggers get this condition. It fires when updated_by is NULL while a current user
 * exists, or when updated_by differs from that user's e-mail. Once the trigger writes the e-mail,
 * the values match and it stops. Insert triggers have no condition, so they set updated_by even
 * when SEL_USER yields NULL.
 */
private fun updatedByWhenClause(operation: Operation) =
    """WHEN (NEW.updated_by IS NULL AND ($SEL_USER) IS NOT NULL) OR NEW.updated_by <> ($SEL_USER)""".takeIf { operation == Operation.UPDATE }
        ?: ""
