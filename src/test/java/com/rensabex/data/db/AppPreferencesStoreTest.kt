/*
 * Checks the app-preferences database through DatabaseContainer and its feature-flag,
 * group-sorting, state and popups repositories. It covers what each repository returns for rows
 * never written. The second test writes a version-1 file by hand before any container opens it.
 * The container must then carry the old state row over and still serve the tables the old file
 * lacks.
 */
package com.rensabex.data.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import org.robolectric.RuntimeEnvironment
import app.addlight.state.FeatureFlag
import app.addlight.state.State
import app.addlight.state.Tooltips
import com.rensabex.talsania.data.models.Feature
import com.rensabex.talsania.data.models.FlashlightSensitivity
import com.rensabex.talsania.data.models.GroupSortingOption
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app-preferences database ("app") as the app reaches it: through [DatabaseContainer] and the
 * repositories it hands out (that its rows outlast a restart: app.di.ComponentStorageTest).
 */
@RunWith(RobolectricTestRunner::class)
class AppPreferencesStoreTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun writesReplaceTheStoredRowAndMissingRowsFallBack() = runBlocking {
        val container = DatabaseContainer(context)
        val flags = container.accountFeatureFlagRepository
        // A flag that was never written reads as null.
        assertNull(flags.getFeature(1, Feature.PerAccount.ONLINE_BACKUP))
        flags.updateFeature(1, FeatureFlag(Feature.PerAccount.ONLINE_BACKUP, true))
        // A second write for the same account and feature updates the row; the unique index would
        // refuse a second insert.
        flags.updateFeature(1, FeatureFlag(Feature.PerAccount.ONLINE_BACKUP, false))
        // The second write for the same account and feature wins, so the row now reads false.
        assertEquals(false, flags.getFeature(1, Feature.PerAccount.ONLINE_BACKUP)?.enabled)

        val sorting = container.groupSortingRepository
        // With no row stored, loadSortingOption falls back to oldest first.
        assertEquals(GroupSortingOption.CHRONOLOGICALLY_OLDEST_FIRST, sorting.loadSortingOption(1, 10))
        sorting.updateSortingOption(1, 10, GroupSortingOption.ALPHABETICALLY_ASCENDING)
        sorting.updateSortingOption(1, 11, GroupSortingOption.ALPHABETICALLY_DESCENDING)
        sorting.updateSortingOption(2, 10, GroupSortingOption.ALPHABETICALLY_DESCENDING)
        // Sortings of projects no longer in the account go; those of other accounts stay.
        sorting.deleteSortingForOldProjects(1, arrayOf(11L))
        // Account 1 keeps only project 11, so its row for project 10 is gone and reads as the
        // default again.
        assertEquals(GroupSortingOption.CHRONOLOGICALLY_OLDEST_FIRST, sorting.loadSortingOption(1, 10))
        assertEquals(GroupSortingOption.ALPHABETICALLY_DESCENDING, sorting.loadSortingOption(1, 11))
        // Only account 1 is kept, so account 2's sorting for project 10 goes and falls back to the
        // default.
        sorting.deleteSortingForOldAccounts(arrayOf(1L))
        assertEquals(GroupSortingOption.CHRONOLOGICALLY_OLDEST_FIRST, sorting.loadSortingOption(2, 10))

        // A missing state row reads as a default State, and missing popups report the backup popup
        // as not yet shown.
        assertEquals(State(), container.stateRepository.findState(1))
        assertFalse(container.popupsRepository.deleteProject(1).hasEnableBackupPopupBeenShown)
    }

    @Test
    fun versionOneDatabaseOpensThroughTheMigrations() = runBlocking {
        val file = context.getDatabasePath("app")
        // Creates the file at the path the container opens, before any container has touched it.
        file.parentFile?.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE `state` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `torchlight_sensitivity` TEXT NOT NULL, `account_id` INTEGER NOT NULL, `tooltips_has_project_create_been_shown` INTEGER NOT NULL, `tooltips_has_group_create_been_shown` INTEGER NOT NULL, `tooltips_has_light_create_been_shown` INTEGER NOT NULL, `tooltips_has_switch_create_been_shown` INTEGER NOT NULL, `tooltips_has_sensor_create_been_shown` INTEGER NOT NULL)")
            db.execSQL("CREATE UNIQUE INDEX `index_state_account_id` ON `state` (`account_id`)")
            // Account 5 with MEDIUM sensitivity, with the project and light tooltips shown (the 1s
            // in the fourth and sixth columns).
            db.execSQL("INSERT INTO state VALUES (1, 'MEDIUM', 5, 1, 0, 1, 0, 0)")
            // Marks the file as version 1, so the container must migrate it on opening.
            db.version = 1
        }

        val container = DatabaseContainer(context)
        val state = container.stateRepository.findState(5)
        assertEquals(FlashlightSensitivity.MEDIUM, state.torchlightSensitivity)
        // Only the two tooltips stored as 1 come back as shown; the other three stay false.
        assertEquals(Tooltips(hasProjectCreateBeenShown = true, hasLightCreateBeenShown = true), state.tooltips)
        assertFalse(state.popups.hasEnableBackupPopupBeenShown)
        // The tables added after version 1 are there and work.
        container.accountFeatureFlagRepository.updateFeature(5, FeatureFlag(Feature.PerAccount.ONLINE_BACKUP, true))
        assertEquals(true, container.accountFeatureFlagRepository.getFeature(5, Feature.PerAccount.ONLINE_BACKUP)?.enabled)
        container.groupSortingRepository.updateSortingOption(5, 1, GroupSortingOption.ALPHABETICALLY_ASCENDING)
        assertEquals(GroupSortingOption.ALPHABETICALLY_ASCENDING, container.groupSortingRepository.loadSortingOption(5, 1))
    }
}
