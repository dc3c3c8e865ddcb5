/*
 * Exercises the project database file "TalsaNia" on Robolectric storage through Room, DAOs and the
 * SDK-facing RoomPipe. open builds the database under the same file name each time, with whatever
 * migrations a test passes and a callback that installs triggers on every open. currentProject
 * seeds an account, a project linked to it and a saved state naming both. The tests write, close
 * and reopen to read from the file. One lowers the stored version to 44 to run a single migration.
 * One builds the version 12 schema by hand and runs the whole chain. The last writes through
 * RoomPipe, ends it with AppStart.end and reads everything back from a new pipe.
 */
package com.rensabex.talsania.room.internal

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.model.Account
import app.model.CertificateKeyPair
import app.model.CommissioningStatus2
import app.model.Group2
import app.model.GroupWithZones
import app.model.IotBackupGroupMetadata
import app.model.Light2
import app.model.Project
import app.model.State
import app.model.Zone2
import app.model.ZoneWithDevices
import app.certificates.CertificateFactory2
import app.model3.Account as SdkAccount
import app.model3.ByteString
import app.model3.Credentials
import model.GroupId
import app.model3.GroupParameters
import app.model3.MacAddress
import app.model3.Project as SdkProject
import app.model3.ResourceId
import app.model3.State as SdkState
import app.model3.Uuid
import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.data.CommissioningStatus
import com.rensabex.talsania.core.data.Group as SdkGroup
import com.rensabex.talsania.core.data.Light as SdkLight
import com.rensabex.talsania.core.data.LightType as SdkLightType
import crypto.SelfSignedCertificateFactory
import java.math.BigInteger
import app.database.ConfigurationRoutines
import app.database.DatabaseSchema
import app.database.model.TableSchema
import app.database.model.ViewSchema
import assets.AssetSourceImpl
import com.rensabex.crypto.KeyStoreCryptography
import com.rensabex.talsania.room.internal.migrations.UnblockingProjectMigration44To45
import com.rensabex.talsania.sdk.mappings.iaready.DeviceIaReadyVersionProvider
import com.rensabex.talsania.room.internal.scheme.LightType
import com.rensabex.talsania.room.internal.triggers.createTriggers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.start.AppStart
import java.util.Date
import javax.crypto.KeyGenerator

/**
 * The project database ("TalsaNia", schema 45) through its generated implementation and DAOs.
 */
@RunWith(RobolectricTestRunner::class)
class ProjectStoreTest {

    /**
     * The database file lives under this application's database path, which the version-downgrade
     * and version-12 tests open directly with SQLiteDatabase.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * The fixed name means each call opens the same file, so data written before close is what the
     * next open reads.
     */
    private fun open(vararg migrations: androidx.room.migration.Migration): TalsaNiaDatabase =
        Room.databaseBuilder(context, TalsaNiaDatabase::class.java, "TalsaNia")
            .addMigrations(*migrations)
            .addCallback(object : RoomDatabase.Callback() {
                // onOpen runs on every open, migrated or not, so each test's database has its
                // triggers before any DAO call.
                override fun onOpen(db: SupportSQLiteDatabase) = db.createTriggers()
            })
            .allowMainThreadQueries()
            .build()

    /** An account that is the current one, with one project linked to it. */
    private fun TalsaNiaDatabase.currentProject(blockingEtag: String? = null): Long {
        val now = Date()
        // The id returned by each insert is what the later rows point to.
        val accountId = accountDao().insert(Account(0, "user@example.com", "User", byteArrayOf(1), null, null, null, now, now, null))
        // blockingEtag defaults to null; the migration test passes one to mark the project
        // blocked.
        val projectId = projectDao().insertConfigurationKey(Project(0, "Site", null, now, now, null, CertificateKeyPair(byteArrayOf(2), byteArrayOf(3)), blockingEtag))
        // Links the new project to the account, with the two byte arrays stored on that link.
        projectDao().updateConfigurationKeys(projectId, accountId, byteArrayOf(4), byteArrayOf(5))
        // The state holds the project as reread from the database and the account, which makes
        // both the current ones; a missing project row fails with error("project").
        stateStore().saveState(State(projectDao().findConfigurationKeys(projectId)?.project ?: error("project"), accountDao().findById(accountId)))
        return projectId
    }

    @Test
    fun groupZoneAndLightAreReadBackAfterReopening() {
        val now = Date()
        val db = open()
        val projectId = db.currentProject()
        // The group belongs to the seeded project; its returned id keys the zone and metadata rows
        // below.
        val groupId = db.groupDao().insert(Group2(0, "Hall", null, null, projectId, null, false, 100, "key", 0, 8, 25, 2, 0, "", now, now, null))
        val zoneId = db.zoneDao().insertZone(Zone2(0, "Desk", 1, groupId, null, 100, false, now, now, null))
        // The light points to the zone; any light type works here, so the first enum value is
        // used.
        db.lightDao().insertDeviceReturnId(
            Light2(0, "AABBCCDDEEFF", "Lamp", "0001", LightType.values().first(), null, null, null, null, zoneId, null, now, now, null, null,
                null, "1.0", null, "uuid-1", "929002133006", "tag", byteArrayOf(9), null, null, CommissioningStatus2(false, false, false), null)
        )
        db.iotBackupMetadataDao().insertGroupMetadata(IotBackupGroupMetadata("Hall", "remote-group", "etag", null, now, null, groupId, now, now, null))
        // Closing before reopening makes the reads come from the file, not from the open
        // connection.
        db.close()

        val reopened = open()
        val group: GroupWithZones = requireNotNull(reopened.groupDao().getById(groupId))
        assertEquals("Hall", group.name)
        // single fails if the zone is missing or appears twice among the group's zones.
        val zone = group.zones.map { it as ZoneWithDevices }.single { it.id == zoneId }
        assertEquals(listOf("AABBCCDDEEFF"), zone.lightsByCreatedAt.map { (it as Light2).macAddress })
        // The sync metadata is found by its cloud id and leads back to the same group.
        assertEquals(groupId, reopened.iotBackupMetadataDao().findGroupByRemoteId("remote-group")?.id)
        // An unknown cloud id yields null instead of throwing.
        assertNull(reopened.iotBackupMetadataDao().findGroupByRemoteId("unknown"))
        reopened.close()
    }

    @Test
    fun version44OpensThroughTheUnblockingMigration() {
        // The database is first created at the current schema, with a project marked blocked by an
        // etag.
        val db = open()
        val blocked = db.currentProject(blockingEtag = "etag")
        db.close()
        // Rewrites the stored user version to 44 with plain SQLite, so the next Room open sees 44
        // and must migrate.
        SQLiteDatabase.openDatabase(context.getDatabasePath("TalsaNia").path, null, SQLiteDatabase.OPEN_READWRITE).use { it.version = 44 }

        // Only the 44-to-45 step is supplied, so Room must find exactly that path to open the
        // file.
        val migrated = open(UnblockingProjectMigration44To45.INSTANCE)
        // A blocked project without groups of its own is dropped; the schema still validates at 45.
        assertNull(migrated.projectDao().findConfigurationById(blocked))
        // The account survives although its blocked project was removed.
        assertNotNull(migrated.accountDao().findByEmail("user@example.com"))
        migrated.close()
    }

    @Test
    fun version12OpensThroughEveryMigration() {
        // openOrCreateDatabase needs the directory to exist, hence mkdirs on the parent first.
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("TalsaNia").apply { parentFile?.mkdirs() }, null).use { db ->
            // The schema of version 12 as its snapshot holder keeps it, tables before views.
            val parts = DatabaseSchema::class.java.methods.filter { it.parameterCount == 0 && java.lang.reflect.Modifier.isStatic(it.modifiers) }
                .map { it.invoke(null) }
            // Each table is created with its name put in place of the placeholder, then its
            // indices, which need the table to exist.
            parts.filterIsInstance<TableSchema>().forEach { table ->
                db.execSQL(table.createTableStatement.replace("{{TABLE_NAME}}", table.tableName))
                table.indices.values.forEach { db.execSQL(it.replace("{{TABLE_NAME}}", table.tableName)) }
            }
            // Views come last because they select from the tables.
            parts.filterIsInstance<ViewSchema>().forEach { db.execSQL(it.createViewStatement.replace("{{VIEW_NAME}}", it.viewName)) }
            // These inserts give positional values, so each row must match the version 12 column
            // count and order.
            db.execSQL("INSERT INTO accounts VALUES (1, 'user@example.com', 'User', X'01', NULL, NULL, NULL)")
            db.execSQL("INSERT INTO projects VALUES (1, 'Site', NULL, X'', X'')")
            db.execSQL("INSERT INTO project_to_account VALUES (1, 1, X'', X'')")
            db.execSQL("INSERT INTO raw_state VALUES (1, 1, 1)")
            db.execSQL("INSERT INTO groups VALUES (1, 'Hall', 1, NULL, 0, 100, 'key', 0, 8, 25, 2, 0, '')")
            // Zone 1 has no name and a set flag and zone 2 is the named "Desk"; the light goes in
            // zone 2 and the switch check below relies on this split.
            db.execSQL("INSERT INTO zones VALUES (1, NULL, 0, 1, NULL, 100, 1), (2, 'Desk', 1, 1, NULL, 100, 0)")
            db.execSQL(
                "INSERT INTO lights (id, mac_address, short_address, light_type, zone_id, created_at, fw_revision, uuid, device_12NC, " +
                    "device_tag, ble_mac_address, operational_certificate, operational_encrypted_pk) " +
                    "VALUES (1, 'AABBCCDDEEFF', '0001', '0005', 2, 1, '2.4.17', 'uuid-1', '929002500101', 'tag', X'09', X'', X'')"
            )
            db.execSQL("INSERT INTO switch_types VALUES (1, 'Dimmer', 4, 'Jung', 'LS 990', NULL, NULL)")
            db.execSQL("INSERT INTO switches VALUES (1, 7, 1, 1)")
            // Setting version 12 makes Room run the migrations from 12 up to 45 when it next opens
            // the file.
            db.version = 12
        }
        // The same key object that the migrations use to encrypt the site CA key is used below to
        // decrypt it.
        val keys = KeyStoreCryptography("PKCS12", "project", { KeyGenerator.getInstance("AES").apply { init(256) }.generateKey() })
        // The migrations come back as an array and are spread into open.
        val migrations = ConfigurationRoutines.Instance.createMigrations(keys, DeviceIaReadyVersionProvider(AssetSourceImpl(context)))

        // Room validates the migrated schema against version 45 before handing the database out.
        val migrated = open(*migrations)
        // The seeded group keeps id 1 through every migration.
        val group = requireNotNull(migrated.groupDao().getById(1))
        assertEquals("Hall", group.name)
        // Lights from all of the group's zones are flattened, so the one light is found whichever
        // zone now holds it.
        assertEquals(listOf("AABBCCDDEEFF"), group.zones.map { it as ZoneWithDevices }.flatMap { it.lightsByCreatedAt }.map { (it as Light2).macAddress })
        // The project got a site CA with an encrypted key, and the account an operational certificate it issued.
        val project = requireNotNull(migrated.projectDao().findConfigurationById(1)).project
        assertTrue(project.siteCa.certificate.isNotEmpty())
        // Decrypting with the same keys must succeed and give a non-empty key.
        assertTrue(keys.decrypt(project.siteCa.privateKey).isNotEmpty())
        assertNotNull(migrated.projectDao().findConfigurationSetting(1, 1)?.operationalCertificate?.certificate)
        // The switch of the group's own zone is paired with the light of the manual zone.
        migrated.query("SELECT light_id, switch_id FROM light_to_switch", null).use { links ->
            assertTrue(links.moveToFirst())
            // Light 1 and switch 1 must form the first link row.
            assertEquals(1L to 1L, links.getLong(0) to links.getLong(1))
        }
        assertEquals("user@example.com", migrated.accountDao().findById(1).email)
        // The IA Ready version follows the light's firmware (2.4.17 maps to 1.3).
        assertEquals("1.3", (group.zones.map { it as ZoneWithDevices }.flatMap { it.lightsByCreatedAt }.single() as Light2).iaReadyVersion)
        migrated.close()
    }

    /**
     * Both pipes in the last test take this one instance, so the restarted pipe decrypts with the
     * same key holder that encrypted.
     */
    private val keys = KeyStoreCryptography("PKCS12", "project", { KeyGenerator.getInstance("AES").apply { init(256) }.generateKey() })

    /** The store as the SDK builds it when the app starts. */
    private fun startPipe() = RoomPipe(context, keys, DeviceIaReadyVersionProvider(AssetSourceImpl(context)))

    @Test
    fun projectGroupAndLightWrittenThroughThePipeAreReadBackAfterARestart() {
        val pipe = startPipe()
        // The account is stored with a password; credentials below must return it in plain text.
        val account = pipe.provideResourceApi().add(SdkAccount(0, "user@example.com", null, "User"), Credentials("secret".toByteArray())).execute()
        val siteCa = CertificateFactory2.CertificateFactoryDefaults.createCertificateWithDefaults(
            SelfSignedCertificateFactory(), "Site CA", "Org", null, null, Date(4102444800000), BigInteger.ONE, null, 76, null
        )
        // The self-signed certificate becomes the project's signing info, whose private key is
        // compared after the restart.
        val project = pipe.provideDeviceApi().add(SdkProject(localName = "Site", name = "Site", description = null, signingInfo = siteCa, incompleteDevices = emptyList())).execute()
        // A newly added project carries a local id; the cast fails for any other kind.
        val projectId = (project.id as ResourceId.LocalId).value
        pipe.provideDeviceApi().connectAccount(projectId, account.id, siteCa).execute()
        // Saving the state makes this project and account the current ones that current() returns
        // later.
        pipe.provideMeasurementApi().update(SdkState(project, account)).execute()
        val group = pipe.provideGroupApi().add(
            GroupId(projectId),
            SdkGroup(0, null, "Hall", 100, GroupParameters("key", 1, 8, 25, 2, 0, ""), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList()),
        ).execute()
        // One ByteString is used both as the light's address and its BLE address, and the lookups
        // after the restart use the same value.
        val address = ByteString("AA:BB:CC:DD:EE:FF")
        pipe.provideLightZoneApi().add(
            group.id,
            SdkLight(
                address, MacAddress("0001"), name = "Lamp", type = SdkLightType.WIRELESS_DRIVER, initialEnergyReport = null,
                colorTemperatureConstraints = null, dimmingConstraints = null, certificate = null, iaReadyVersion = Version.parse("1.3"),
                uuid = Uuid("00112233-4455-6677-8899-aabbccddeeff"), device12nc = "929002500101", deviceTag = "tag",
                bleMacAddress = address, extendedMacAddress = null, commissioningStatus = CommissioningStatus(), rawAdvertisedLightCapabilities = null,
            ),
        ).execute()

        // The process ends before the store starts again.
        AppStart.end(pipe)
        // A new pipe over the same file and key holder, with nothing kept in memory from the
        // first.
        val restarted = startPipe()
        val state = restarted.provideMeasurementApi().current().execute()
        assertEquals("user@example.com", state.account?.email)
        assertEquals("Site", state.project?.localName)
        // The stored password and site key come back decrypted.
        assertEquals("secret", String(restarted.provideResourceApi().credentials(account).execute().password))
        // The private key read back must equal the one generated above.
        assertEquals(siteCa.privateKey, state.project?.signingInfo?.privateKey)
        val groups = restarted.provideGroupApi().findAll(GroupId(projectId)).execute()
        assertEquals(listOf("Hall"), groups.map { it.name })
        assertEquals(listOf("Lamp"), groups.single().lights.map { it.name })
        assertEquals(address, restarted.provideLightZoneApi().findByAddress(address).execute().macAddress)
        // Looking up by the address as a MacAddress must find the group that holds the light.
        assertEquals(group.id, restarted.provideGroupApi().findByLightAddress(MacAddress("AA:BB:CC:DD:EE:FF")).execute().id)
    }
}
