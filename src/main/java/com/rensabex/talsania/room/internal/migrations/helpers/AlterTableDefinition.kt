/*
 * Formats the SQL strings for rebuilding a table. The create and index statements target a
 * temporary table, and rows are copied into it from the old table. There are also statements to
 * drop the old table and its indexes and to rename the temporary table to the final name. Builder
 * collects the names, the create template, the columns, the index templates and the column
 * mappings. AlterTableDefinition only returns strings; nothing here executes them or fixes their
 * order.
 */
package com.rensabex.talsania.room.internal.migrations.helpers

import app.database.model.TableSchema

internal class AlterTableDefinition(
    private val oldTableName: String?,
    private val newTableName: String,
    private val tmpTableName: String,
    private val createTableStatement: String,
    private val fields: List<String>,
    private val indices: Map<String, String>,
    private val mappings: Map<String, String>
) {
    /**
     * Setters return the builder for chaining; the add methods accumulate, so repeated calls
     * append columns and overwrite index or mapping entries with equal keys.
     */
    class Builder {

        private var oldTableName: String? = null
        private var newTableName: String? = null
        private var tmpTableName: String? = null
        private var createTableStatement: String? = null
        private var columns: MutableList<String> = mutableListOf()
        private var indices: MutableMap<String, String> = mutableMapOf()
        private var mappings: MutableMap<String, String> = mutableMapOf()

        /**
         * Throws IllegalStateException without a table name or create statement; the tmp name
         * defaults to the new name plus "_alterTableTmp", e.g. lights becomes
         * lights_alterTableTmp.
         */
        fun build(): AlterTableDefinition {
            return AlterTableDefinition(
                oldTableName,
                newTableName
                    ?: throw IllegalStateException("Name of a table is required!"),
                tmpTableName ?: "${newTableName}_alterTableTmp",
                createTableStatement
                    ?: throw IllegalStateException("Create table statement not defined!"),
                columns,
                indices,
                mappings
            )
        }

        fun addColumns(columns: List<String>): Builder {
            this.columns.addAll(columns)
            return this
        }

        fun setCreateTableStatement(statement: String): Builder {
            createTableStatement = statement
            return this
        }

        /**
         * Leaves the old table name unset, so without setOldTableName the drop and copy statements
         * come out as a bare ";".
         */
        fun fromTableDefinition(tableDefinition: TableSchema): Builder {
            setTableName(tableDefinition.tableName)
            setCreateTableStatement(tableDefinition.createTableStatement)
            addColumns(tableDefinition.fields.map { it.name })
            addIndices(tableDefinition.indices)
            return this
        }

        fun addIndices(indices: Map<String, String>): Builder {
            this.indices.putAll(indices)
            return this
        }

        fun addMappings(mappings: Map<String, String>): Builder {
            this.mappings.putAll(mappings)
            return this
        }

        fun setTableName(name: String): Builder {
            this.newTableName = name
            return this
        }

        fun setOldTableName(oldTableName: String?): Builder {
            this.oldTableName = oldTableName
            return this
        }

        fun setTmpTableName(name: String): Builder {
            this.tmpTableName = name
            return this
        }
    }

    fun buildRenameTableStatement(): String {
        return "ALTER TABLE `$tmpTableName` RENAME TO `$newTableName`;"
    }

    // Index statements use {{INDEX_NAME}} and {{TABLE_NAME}} placeholders.
    fun createIndexStatements(): List<String> {
        // Each entry maps an index name to a template, e.g. key idx_a with "CREATE INDEX
        // {{INDEX_NAME}} ON {{TABLE_NAME}}(a)" yields index idx_a on the temporary table.
        return indices.map { (indexName, statement) ->
            statement
                .replace("{{INDEX_NAME}}", indexName)
                .replace("{{TABLE_NAME}}", tmpTableName)
        }
    }

    fun buildCreateTableStatement(): String {
        return createTableStatement.replace("{{TABLE_NAME}}", tmpTableName)
    }

    fun buildDropIndexStatements(): List<String> {
        // SQLite index names are unique per database, so old indexes with these names have to be
        // gone before the same names are created on the temporary table; IF EXISTS keeps a missing
        // one from failing.
        return indices.keys.map { indexName -> "DROP INDEX IF EXISTS `$indexName`" }
    }

    fun buildDropTableStatement(): String {
        return if (oldTableName != null) {
            "DROP TABLE `$oldTableName`;"
        } else {
            ";"
        }
    }

    // Copies the rows of the old table into the temporary one, using a mapping expression where one is given.
    fun toUpdateTableStatement(): String {
        // Both column lists follow fields in the same order, so SELECT position i fills column i.
        // A mapping is keyed by the new column name and holds an expression over the old table,
        // e.g. zone_id mapped to `room_id` copies room_id into zone_id. Unmapped columns copy the
        // same-named column.
        return if (oldTableName != null) {
            """INSERT INTO `$tmpTableName`(
                    ${fields.joinToString(",\n") { "`$it`" }}
                ) SELECT
                    ${fields.joinToString(",\n") { mappings[it] ?: "`$it`" }}
                FROM `$oldTableName`;
            """.trimMargin()
        } else {
            ";"
        }
    }
}
