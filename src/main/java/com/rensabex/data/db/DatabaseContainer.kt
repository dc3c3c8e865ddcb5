/*
 * Builds one Room database named "app" from the given Context, adds the migrations held by
 * ComponentRegistry, and exposes repositories that each wrap a DAO taken from that database. Every
 * property is lazy, so the database is built only when a repository is first read, and each DAO
 * and repository is created once per container. popupsRepository wraps stateRepository instead of
 * a DAO, so the two share one state repository instance.
 */
package com.rensabex.data.db

import android.content.Context
import androidx.room.Room
import app.registry.ComponentRegistry
import app.repository.FeatureRepository
import app.repository.GroupRepository
import app.repository.PerAppFeatureRepository
import app.repository.ProjectRepository
import app.repository.ProjectSyncRepository
import com.rensabex.data.db.dao.AccountFeatureFlagDao
import com.rensabex.data.db.dao.GroupSortingDao
import com.rensabex.data.db.dao.StateDao
import com.rensabex.data.db.repository.RoomAccountFeatureFlagRepository
import com.rensabex.data.db.repository.RoomAppFeatureFlagRepository
import com.rensabex.data.db.repository.RoomGroupSortingRepository
import com.rensabex.data.db.repository.RoomPopupsRepository
import com.rensabex.data.db.repository.RoomStateRepository

/**
 * A simple module to hold the [AppDatabase] instance.
 */
class DatabaseContainer(private val context: Context) {

    /**
     * Kotlin lazy is synchronized by default, so concurrent first reads still build a single
     * database per container.
     */
    private val appDatabase: AppDatabase by lazy {
        Room.databaseBuilder(
            context,
            AppDatabase::class.java,
            "app",
        )
            .addMigrations(*ComponentRegistry.instance.entries)
            .build()
    }

    private val stateDao: StateDao by lazy { appDatabase.stateDao() }

    val stateRepository: ProjectSyncRepository by lazy {
        RoomStateRepository(stateDao)
    }

    private val accountFeatureFlagDao: AccountFeatureFlagDao by lazy { appDatabase.accountFeatureFlagDao() }

    val accountFeatureFlagRepository: FeatureRepository by lazy {
        RoomAccountFeatureFlagRepository(accountFeatureFlagDao)
    }

    private val appFeatureFlagDao by lazy { appDatabase.appFeatureFlagDao() }

    val appFeatureFlagRepository: PerAppFeatureRepository by lazy {
        RoomAppFeatureFlagRepository(appFeatureFlagDao)
    }

    private val groupSortingDao: GroupSortingDao by lazy { appDatabase.groupSortingDao() }

    val groupSortingRepository: GroupRepository by lazy {
        RoomGroupSortingRepository(groupSortingDao)
    }

    /**
     * The first read also initializes stateRepository and, through it, stateDao and the database.
     */
    val popupsRepository: ProjectRepository by lazy {
        RoomPopupsRepository(stateRepository)
    }
}
