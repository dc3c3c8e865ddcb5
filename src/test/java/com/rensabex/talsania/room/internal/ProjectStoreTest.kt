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
import com.rensabex.talsania.room.internal.migrations.UnblockingProjectMigration44To45
import com.rensabex.talsania.room.internal.scheme.LightType
import com.rensabex.talsania.room.internal.triggers.createTriggers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

/**
 * The project database ("TalsaNia", schema 45) through its generated implementation and DAOs.
 */
@RunWith(RobolectricTestRunner::class)
class ProjectStoreTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    private fun open(vararg migrations: androidx.room.migration.Migration): TalsaNiaDatabase =
        Room.databaseBuilder(context, TalsaNiaDatabase::class.java, "TalsaNia")
            .addMigrations(*migrations)
            .addCallback(object : RoomDatabase.Callback() {
                override fun onOpen(db: SupportSQLiteDatabase) = db.createTriggers()
            })
            .allowMainThreadQueries()
            .build()

    /** An account that is the current one, with one project linked to it. */
    private fun TalsaNiaDatabase.currentProject(blockingEtag: String? = null): Long {
        val now = Date()
        val accountId = accountDao().insert(Account(0, "user@example.com", "User", byteArrayOf(1), null, null, null, now, now, null))
        val projectId = firmwareDao().insertConfigurationKey(Project(0, "Site", null, now, now, null, CertificateKeyPair(byteArrayOf(2), byteArrayOf(3)), blockingEtag))
        firmwareDao().updateConfigurationKeys(projectId, accountId, byteArrayOf(4), byteArrayOf(5))
        stateStore().saveState(State(firmwareDao().findConfigurationById(projectId)?.project ?: error("project"), accountDao().findById(accountId)))
        return projectId
    }

    @Test
    fun groupZoneAndLightAreReadBackAfterReopening() {
        val now = Date()
        val db = open()
        val projectId = db.currentProject()
        val groupId = db.gatewayDao().insert(Group2(0, "Hall", null, null, projectId, null, false, 100, "key", 0, 8, 25, 2, 0, "", now, now, null))
        val zoneId = db.commissioningDao().insertScene(Zone2(0, "Desk", 1, groupId, null, 100, false, now, now, null))
        db.configurationDao().insertDeviceReturnId(
            Light2(0, "AABBCCDDEEFF", "Lamp", "0001", LightType.values().first(), null, null, null, null, zoneId, null, now, now, null, null,
                null, "1.0", null, "uuid-1", "929002133006", "tag", byteArrayOf(9), null, null, CommissioningStatus2(false, false, false), null)
        )
        db.solnoTixDao().insertSchedule(IotBackupGroupMetadata("Hall", "remote-group", "etag", null, now, null, groupId, now, now, null))
        db.close()

        val reopened = open()
        val group: GroupWithZones = requireNotNull(reopened.gatewayDao().getById(groupId))
        assertEquals("Hall", group.name)
        val zone = group.zones.map { it as ZoneWithDevices }.single { it.id == zoneId }
        assertEquals(listOf("AABBCCDDEEFF"), zone.lightsByCreatedAt.map { (it as Light2).macAddress })
        // The sync metadata is found by its cloud id and leads back to the same group.
        assertEquals(groupId, reopened.solnoTixDao().findScheduleGroup("remote-group")?.id)
        assertNull(reopened.solnoTixDao().findScheduleGroup("unknown"))
        reopened.close()
    }

    @Test
    fun version44OpensThroughTheUnblockingMigration() {
        val db = open()
        val blocked = db.currentProject(blockingEtag = "etag")
        db.close()
        SQLiteDatabase.openDatabase(context.getDatabasePath("TalsaNia").path, null, SQLiteDatabase.OPEN_READWRITE).use { it.version = 44 }

        val migrated = open(UnblockingProjectMigration44To45.INSTANCE)
        // A blocked project without groups of its own is dropped; the schema still validates at 45.
        assertNull(migrated.firmwareDao().findConfigurationById(blocked))
        assertNotNull(migrated.accountDao().findByEmail("user@example.com"))
        migrated.close()
    }
}
