/*
 * Implements ApiServices on a Room SQLite database. Each provide method hands out a repository
 * built lazily from the database's DAOs, the pipe's two executors, one shared TalsaNiaMapper and,
 * for most repositories, a RoomTaskRunner. The database is also built lazily, on first use, with a
 * fixed name, generated migrations and a callback that installs SQL triggers. createRequest runs a
 * caller's task inside one database transaction. It hands the task a second RoomPipe over the same
 * database whose executor is a fresh single thread, and it begins, marks and ends the transaction
 * on that thread. The triggers keep zones, task levels and configuration rows consistent as
 * groups, zones and lights change.
 */
package com.rensabex.talsania.room.internal

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import api.ActivityApi
import api.DaylightApi
import api.DeviceApi
import api.GroupApi
import api.LightZoneApi
import api.LightingApi
import api.MeasurementApi
import api.ProfileApi
import api.TestResultApi
import api.ResourceApi
import api.ScheduleApi
import api.SensorTypeApi
import api.SettingsApi
import api.TimerApi
import api.ZoneApi
import api.ZoneSettingsApi
import app.crypto2.ByteTransform
import app.lookup.ProductResolver
import app.mapper.TalsaNiaMapper
import com.rensabex.talsania.core.callOn
import app.database.ConfigurationRoutines
import app.model3.ApiServices
import com.rensabex.talsania.core.Call
import app.mapper.execute
import com.rensabex.talsania.room.internal.repositories.RoomAccountRepository
import com.rensabex.talsania.room.internal.repositories.RoomConfigurationRepository
import com.rensabex.talsania.room.internal.repositories.RoomSolnoTixRepository
import com.rensabex.talsania.room.internal.repositories.RoomEmergencyTestResultRepository
import com.rensabex.talsania.room.internal.repositories.RoomEmergencyTestScheduleRepository
import com.rensabex.talsania.room.internal.repositories.RoomEnergyReportRepository
import com.rensabex.talsania.room.internal.repositories.RoomGatewayRepository
import com.rensabex.talsania.room.internal.repositories.RoomGroupRepository
import com.rensabex.talsania.room.internal.repositories.RoomIotBackupMetadataRepository
import com.rensabex.talsania.room.internal.repositories.RoomLightRepository
import com.rensabex.talsania.room.internal.repositories.RoomProjectRepository
import com.rensabex.talsania.room.internal.repositories.RoomSensorRepository
import com.rensabex.talsania.room.internal.repositories.RoomStateRepository
import com.rensabex.talsania.room.internal.repositories.RoomSwitchRepository
import com.rensabex.talsania.room.internal.repositories.RoomZgpPairingsRepository
import com.rensabex.talsania.room.internal.repositories.RoomZoneRepository
import com.rensabex.talsania.room.internal.triggers.createTriggers
import task.runner.RoomTaskRunner
import task.runner.TaskRunner
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The private constructor takes the database as a Lazy, so nothing is opened until a repository,
 * the transaction runner or a transaction first needs it. createRequest relies on this to give a
 * transaction pipe the outer pipe's database without building a second one.
 */
class RoomPipe private constructor(
    private val database: Lazy<TalsaNiaDatabase>,
    private val cryptography: ByteTransform,
    private val iaReadyVersionProvider: ProductResolver,
    private val executorService: ExecutorService,
    private val callbackExecutor: Executor
) : ApiServices {

    /**
     * Built on first use from the opened database. A pipe made by createRequest builds its own
     * runner over that same database instance.
     */
    private val transactionRunner: TaskRunner by lazy {
        RoomTaskRunner(requireDatabase())
    }

    /**
     * One mapper per pipe, wrapping cryptography, passed to every repository this pipe builds.
     */
    private val encryptor = TalsaNiaMapper(cryptography)

    /**
     * Reading database.value runs the builder lambda on the first call only; later calls return
     * the same TalsaNiaDatabase. For a transaction pipe the Lazy just forwards to the outer pipe,
     * so both see one instance.
     */
    private fun requireDatabase(): TalsaNiaDatabase = database.value

    /**
     * Like every provider below, returns a repository held in a lazy property, so repeated calls
     * on one pipe return the same object.
     */
    override fun provideSensorTypeApi(): SensorTypeApi {
        return sensorRepository
    }

    /**
     * The task runs inside the block passed to callOn. Its return value becomes the Call's result,
     * and any exception it throws skips the success mark, so the transaction is rolled back.
     */
    override fun <T> createRequest(task: (ApiServices) -> T): Call<T> {
        return callOn {
            // Every database step of the transaction runs on one dedicated thread.
            val transactionExecutor = Executors.newSingleThreadExecutor { runnable ->
                Thread(runnable).apply {
                    name = "RoomPipeTransactionThread"
                }
            }
            // The transaction pipe shares the database, cryptography, version provider and
            // callback executor, but uses transactionExecutor as its executorService. Its
            // repositories are therefore fresh instances that submit work to the transaction
            // thread.
            val transactionPipe = RoomPipe(
                lazy { requireDatabase() },
                cryptography,
                iaReadyVersionProvider,
                transactionExecutor,
                callbackExecutor
            )
            // Android SQLite transactions belong to the thread that began them. Beginning on
            // transactionExecutor lets the repository work submitted to that same executor fall
            // inside the transaction.
            execute(transactionExecutor, callbackExecutor) { requireDatabase().beginTransaction() }.execute()
            try {
                // The task receives transactionPipe, not this. Calls through this pipe's
                // repositories would go to executorService instead of the transaction thread.
                val result = task(transactionPipe)
                // Reached only when the task returns normally. Without this mark, endTransaction
                // rolls back everything the task wrote.
                execute(transactionExecutor, callbackExecutor) { requireDatabase().setTransactionSuccessful() }.execute()
                return@callOn result
            } finally {
                try {
                    // endTransaction commits if setTransactionSuccessful ran on this thread and
                    // rolls back otherwise. It sits in finally so an exception from the task still
                    // closes the transaction.
                    execute(transactionExecutor, callbackExecutor) { requireDatabase().endTransaction() }.execute()
                } finally {
                    // Each createRequest call makes a new executor. The inner finally shuts it
                    // down even when endTransaction throws, so no transaction thread is left
                    // behind.
                    transactionExecutor.shutdown()
                }
            }
        }
    }

    override fun provideLightZoneApi(): LightZoneApi {
        return lightRepository
    }

    override fun provideZoneSettingsApi(): ZoneSettingsApi {
        return zoneRepository
    }

    override fun provideTestResultApi(): TestResultApi {
        return iotBackupMetadataRepository
    }

    override fun provideLightingApi(): LightingApi {
        return configurationRepository
    }

    override fun provideResourceApi(): ResourceApi {
        return accountRepository
    }

    override fun provideGroupApi(): GroupApi {
        return groupRepository
    }

    override fun provideDeviceApi(): DeviceApi {
        return projectRepository
    }

    override fun provideZoneApi(): ZoneApi {
        return gatewayRepository
    }

    override fun provideMeasurementApi(): MeasurementApi {
        return stateRepository
    }

    override fun provideDaylightApi(): DaylightApi {
        return solnoTixRepository
    }

    override fun provideSettingsApi(): SettingsApi {
        return switchRepository
    }

    override fun provideScheduleApi(): ScheduleApi {
        return emergencyTestScheduleRepository
    }

    override fun provideActivityApi(): ActivityApi {
        return energyReportRepository
    }

    override fun provideProfileApi(): ProfileApi {
        return emergencyTestResultRepository
    }

    override fun provideTimerApi(): TimerApi {
        return zgpPairingsRepository
    }

    /**
     * Each repository is built the first time its provider is called, from this pipe's DAOs and
     * executors. In a pipe made by createRequest, executorService is the transaction thread. This
     * repository gets four DAOs and the transaction runner.
     */
    private val switchRepository by lazy {
        RoomSwitchRepository(
            requireDatabase().switchDao(),
            requireDatabase().zoneDao(),
            requireDatabase().lightDao(),
            requireDatabase().groupDao(),
            executorService,
            callbackExecutor,
            transactionRunner,
            encryptor
        )
    }

    /**
     * Built from sensor and zone DAOs and returned by provideSensorTypeApi.
     */
    private val sensorRepository by lazy {
        RoomSensorRepository(
            requireDatabase().sensorDao(),
            requireDatabase().zoneDao(),
            executorService,
            callbackExecutor,
            transactionRunner,
            encryptor
        )
    }

    /**
     * Built from the light-relation DAO and the zone DAO, and returned by provideTimerApi.
     */
    private val zgpPairingsRepository by lazy {
        RoomZgpPairingsRepository(
            requireDatabase().lightRelationDao(),
            requireDatabase().zoneDao(),
            executorService,
            callbackExecutor,
            transactionRunner,
            encryptor
        )
    }

    private val energyReportRepository by lazy {
        RoomEnergyReportRepository(
            requireDatabase().energyReportDao(),
            executorService,
            callbackExecutor,
            transactionRunner,
            encryptor
        )
    }

    private val accountRepository by lazy {
        RoomAccountRepository(
            requireDatabase().accountDao(),
            executorService,
            callbackExecutor,
            transactionRunner,
            encryptor
        )
    }

    private val groupRepository by lazy {
        RoomGroupRepository(
            requireDatabase().groupDao(),
            requireDatabase().lightDao(),
            executorService,
            callbackExecutor,
            transactionRunner,
            encryptor
        )
    }

    private val zoneRepository by lazy {
        RoomZoneRepository(
            requireDatabase().zoneDao(),
            executorService,
            callbackExecutor,
            transactionRunner,
            encryptor
        )
    }

    /**
     * Unlike most repositories here, this one receives no transactionRunner. It gets only the
     * solnoTix and zone DAOs, the executors and the mapper.
     */
    private val solnoTixRepository by lazy {
        RoomSolnoTixRepository(
            requireDatabase().solnoTixDao(),
            requireDatabase().zoneDao(),
            executorService,
            callbackExecutor,
            encryptor
        )
    }

    private val lightRepository by lazy {
        RoomLightRepository(
            requireDatabase().lightDao(),
            requireDatabase().zoneDao(),
            requireDatabase().configurationDao(),
            executorService,
            callbackExecutor,
            transactionRunner,
            encryptor
        )
    }

    /**
     * Also built without a transactionRunner; it is given the gateway and zone DAOs.
     */
    private val gatewayRepository by lazy {
        RoomGatewayRepository(
            requireDatabase().gatewayDao(),
            requireDatabase().zoneDao(),
            executorService,
            callbackExecutor,
            encryptor
        )
    }

    /**
     * Receives the whole database as well as projectDao, along with the transaction runner.
     */
    private val projectRepository by lazy {
        RoomProjectRepository(
            requireDatabase(),
            requireDatabase().projectDao(),
            executorService,
            callbackExecutor,
            transactionRunner,
            encryptor
        )
    }

    /**
     * Receives the whole database, its stateStore and projectDao, and is returned by
     * provideMeasurementApi.
     */
    private val stateRepository by lazy {
        RoomStateRepository(
            requireDatabase(),
            requireDatabase().stateStore(),
            requireDatabase().projectDao(),
            executorService,
            callbackExecutor,
            transactionRunner,
            encryptor
        )
    }
    /**
     * Built without a transactionRunner from configurationDao alone, and returned by
     * provideLightingApi.
     */
    private val configurationRepository by lazy {
        RoomConfigurationRepository(
            requireDatabase().configurationDao(),
            executorService,
            callbackExecutor,
            encryptor
        )
    }

    /**
     * Uses three DAOs (backup metadata, project and group) and is returned by
     * provideTestResultApi.
     */
    private val iotBackupMetadataRepository by lazy {
        RoomIotBackupMetadataRepository(
            requireDatabase().iotBackupMetadataDao(),
            requireDatabase().projectDao(),
            requireDatabase().groupDao(),
            executorService,
            callbackExecutor,
            transactionRunner,
            encryptor
        )
    }

    /**
     * Built without a transactionRunner. The database is passed last, after the mapper; the local
     * database and requireDatabase() refer to the same instance.
     */
    private val emergencyTestResultRepository by lazy {
        val database = requireDatabase()
        RoomEmergencyTestResultRepository(
            requireDatabase().emergencyTestDao(),
            requireDatabase().lightDao(),
            executorService,
            callbackExecutor,
            encryptor,
            database
        )
    }

    private val emergencyTestScheduleRepository by lazy {
        RoomEmergencyTestScheduleRepository(
            requireDatabase().emergencyTestScheduleDao(),
            requireDatabase().zoneDao(),
            executorService,
            callbackExecutor,
            transactionRunner,
            encryptor
        )
    }

    /**
     * Lets a caller supply the Room builder for a given database class and name instead of calling
     * Room.databaseBuilder directly.
     */
    interface DatabaseBuilderFactory {
        fun <T : RoomDatabase> create(clazz: Class<T>, name: String): RoomDatabase.Builder<T>
    }

    /**
     * The default factory: builds a database backed by a file under the given Context.
     */
    class ContextDatabaseBuilder(private val context: Context) : DatabaseBuilderFactory {
        override fun <T : RoomDatabase> create(
            clazz: Class<T>,
            name: String
        ): RoomDatabase.Builder<T> =
            Room.databaseBuilder(context, clazz, name)
    }

    /**
     * By default executorService is a single background thread and callbackExecutor is a cached
     * pool, which grows threads as needed.
     */
    constructor(
        context: Context,
        cryptography: ByteTransform,
        iaReadyVersionProvider: ProductResolver,
        executorService: ExecutorService = Executors.newSingleThreadExecutor(),
        callbackExecutor: Executor = Executors.newCachedThreadPool()
    ) : this(
        ContextDatabaseBuilder(context),
        cryptography,
        iaReadyVersionProvider,
        executorService,
        callbackExecutor
    )

    /**
     * Any builder factory can be used here; the database name "TalsaNia", migrations and
     * trigger callback are fixed.
     */
    constructor(
        databaseBuilder: DatabaseBuilderFactory,
        cryptography: ByteTransform,
        iaReadyVersionProvider: ProductResolver,
        executorService: ExecutorService,
        callbackExecutor: Executor
    ) : this(
        lazy {
            // Runs only when the Lazy is first read. The migrations come from
            // ConfigurationRoutines, built with the same cryptography and version provider as the
            // pipe; the spread operator passes them as varargs.
            databaseBuilder.create(TalsaNiaDatabase::class.java, "TalsaNia")
                .addMigrations(
                    *ConfigurationRoutines.Instance.createMigrations(cryptography, iaReadyVersionProvider)
                )
                .addCallback(TriggerCallback())
                .build()
        },
        cryptography,
        iaReadyVersionProvider,
        executorService,
        callbackExecutor
    )

    /**
     * Installs the SQL triggers. onCreate runs only when the database file is first created;
     * onOpen runs each time the database is opened.
     */
    private class TriggerCallback : RoomDatabase.Callback() {
        override fun onCreate(db: SupportSQLiteDatabase) {
            // After each group insert, adds one auto-created zone for the new group (zcl_zone_id
            // 0, task_level 100, no name). The timestamp joins the Unix seconds with the three
            // millisecond digits from strftime('%f'). For example, seconds "1000" and %f "07.123"
            // give substr "123" and "1000123".
            db.execSQL(
                "\n    CREATE TRIGGER default_zone AFTER INSERT ON groups\n    BEGIN\n        \n    INSERT INTO zones(name,group_id,zcl_zone_id,is_auto_created,task_level,created_at,updated_at,updated_by) VALUES(NULL,NEW.id,0,1,100,(SELECT strftime('%s','now') || substr(strftime('%f','now'),4)),(SELECT strftime('%s','now') || substr(strftime('%f','now'),4)),NULL)\n;\n    END\n"
            )

            // When a group's last_applied_configuration changes, sets the group's task_level to
            // the TaskLevel property of type 0 in that configuration. It falls back to 100 when
            // the property or its value is missing or the new configuration is NULL.
            db.execSQL(
                "\n    CREATE TRIGGER trigger_group_task_level AFTER UPDATE OF last_applied_configuration ON groups\n    BEGIN\n        UPDATE `groups` SET `task_level` = IFNULL(\n            (\n                SELECT IFNULL(configuration_properties.value, 100)\n                FROM configuration_properties\n                JOIN configurations ON configurations.id = configuration_properties.configuration_id\n                WHERE configurations.id = NEW.last_applied_configuration\n                    AND configuration_properties.key = 'TaskLevel'\n                    AND configuration_properties.type = 0\n            ),\n            100\n        ) WHERE groups.id = NEW.id;\n    END\n"
            )

            // Same lookup as the group trigger, but it writes every zone whose group_id is the
            // updated group. Zones therefore take their task_level from their group's
            // configuration, not their own.
            db.execSQL(
                "\n    CREATE TRIGGER trigger_zone_task_level AFTER UPDATE OF last_applied_configuration ON groups\n    BEGIN\n        UPDATE `zones` SET `task_level` = IFNULL(\n            (\n                SELECT IFNULL(configuration_properties.value, 100)\n                FROM configuration_properties\n                JOIN configurations ON configurations.id = configuration_properties.configuration_id\n                WHERE configurations.id = NEW.last_applied_configuration\n                    AND configuration_properties.key = 'TaskLevel'\n                    AND configuration_properties.type = 0\n            ),\n            100\n        ) WHERE zones.group_id = NEW.id;\n    END\n"
            )

            // After a group is deleted, deletes its old configuration once no group, zone or light
            // still references it. For example, if configuration 7 is shared by that group and a
            // light, it survives until the light also lets go. The IS NOT NULL filters matter: one
            // NULL in a NOT IN list makes the test never true.
            db.execSQL(
                "\n    CREATE TRIGGER trigger_group_delete_last_applied_configuration AFTER DELETE ON groups\n    BEGIN\n        \nDELETE FROM configurations\n    WHERE\n        configurations.id = OLD.last_applied_configuration \n        AND\n        OLD.last_applied_configuration NOT IN (SELECT last_applied_configuration FROM groups WHERE last_applied_configuration IS NOT NULL) \n        AND\n        OLD.last_applied_configuration NOT IN (SELECT last_applied_configuration FROM zones WHERE last_applied_configuration IS NOT NULL) \n        AND\n        OLD.last_applied_configuration NOT IN (SELECT configuration_id FROM lights WHERE configuration_id IS NOT NULL);\n\n    END\n"
            )

            // Fires after the group row holds its new value. If the column is set to the same id,
            // the group still references it, so nothing is deleted. A NULL old value never matches
            // configurations.id.
            db.execSQL(
                "\n    CREATE TRIGGER trigger_group_update_last_applied_configuration AFTER UPDATE OF last_applied_configuration ON groups\n    BEGIN\n        \nDELETE FROM configurations\n    WHERE\n        configurations.id = OLD.last_applied_configuration \n        AND\n        OLD.last_applied_configuration NOT IN (SELECT last_applied_configuration FROM groups WHERE last_applied_configuration IS NOT NULL) \n        AND\n        OLD.last_applied_configuration NOT IN (SELECT last_applied_configuration FROM zones WHERE last_applied_configuration IS NOT NULL) \n        AND\n        OLD.last_applied_configuration NOT IN (SELECT configuration_id FROM lights WHERE configuration_id IS NOT NULL);\n\n    END\n"
            )

            // Same reference check as for groups, run when a zone row is deleted.
            db.execSQL(
                "\n    CREATE TRIGGER trigger_zone_delete_last_applied_configuration AFTER DELETE ON zones\n    BEGIN\n        \nDELETE FROM configurations\n    WHERE\n        configurations.id = OLD.last_applied_configuration \n        AND\n        OLD.last_applied_configuration NOT IN (SELECT last_applied_configuration FROM groups WHERE last_applied_configuration IS NOT NULL) \n        AND\n        OLD.last_applied_configuration NOT IN (SELECT last_applied_configuration FROM zones WHERE last_applied_configuration IS NOT NULL) \n        AND\n        OLD.last_applied_configuration NOT IN (SELECT configuration_id FROM lights WHERE configuration_id IS NOT NULL);\n\n    END\n"
            )

            // Runs when a zone's last_applied_configuration changes. The old configuration is
            // removed only if nothing still points at it.
            db.execSQL(
                "\n    CREATE TRIGGER trigger_zone_update_last_applied_configuration AFTER UPDATE OF last_applied_configuration ON zones\n    BEGIN\n        \nDELETE FROM configurations\n    WHERE\n        configurations.id = OLD.last_applied_configuration \n        AND\n        OLD.last_applied_configuration NOT IN (SELECT last_applied_configuration FROM groups WHERE last_applied_configuration IS NOT NULL) \n        AND\n        OLD.last_applied_configuration NOT IN (SELECT last_applied_configuration FROM zones WHERE last_applied_configuration IS NOT NULL) \n        AND\n        OLD.last_applied_configuration NOT IN (SELECT configuration_id FROM lights WHERE configuration_id IS NOT NULL);\n\n    END\n"
            )

            // Runs when a light is deleted. It checks the light's configuration_id against every
            // group, zone and light reference before deleting the configuration.
            db.execSQL(
                "\n    CREATE TRIGGER trigger_light_delete_configuration_id AFTER DELETE ON lights\n    BEGIN\n        \nDELETE FROM configurations \n    WHERE \n        configurations.id = OLD.configuration_id \n        AND\n        OLD.configuration_id NOT IN (SELECT last_applied_configuration FROM groups WHERE last_applied_configuration IS NOT NULL) \n        AND\n        OLD.configuration_id NOT IN (SELECT last_applied_configuration FROM zones WHERE last_applied_configuration IS NOT NULL) \n        AND\n        OLD.configuration_id NOT IN (SELECT configuration_id FROM lights WHERE configuration_id IS NOT NULL);\n\n    END\n"
            )

            // Runs when a light's configuration_id changes. An unchanged or NULL old id deletes
            // nothing.
            db.execSQL(
                "\n    CREATE TRIGGER trigger_light_update_configuration_id AFTER UPDATE OF configuration_id ON lights\n    BEGIN\n        \nDELETE FROM configurations \n    WHERE \n        configurations.id = OLD.configuration_id \n        AND\n        OLD.configuration_id NOT IN (SELECT last_applied_configuration FROM groups WHERE last_applied_configuration IS NOT NULL) \n        AND\n        OLD.configuration_id NOT IN (SELECT last_applied_configuration FROM zones WHERE last_applied_configuration IS NOT NULL) \n        AND\n        OLD.configuration_id NOT IN (SELECT configuration_id FROM lights WHERE configuration_id IS NOT NULL);\n\n    END\n"
            )
            // Installs the triggers defined by createTriggers, after the ones above.
            db.createTriggers()
        }

        override fun onOpen(db: SupportSQLiteDatabase) {
            super.onOpen(db)
            // Runs createTriggers again on every open, after the base Room callback.
            db.createTriggers()
        }
    }
}
