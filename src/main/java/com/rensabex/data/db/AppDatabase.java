/*
 * Declares the app's Room database and its four DAO accessors. AppDatabase_Impl supplies the
 * schema, the table lifecycle and the lazily created DAO instances behind them.
 */
package com.rensabex.data.db;

import androidx.room.RoomDatabase;

import app.feature.db.AppFeatureFlagDao;

import com.rensabex.data.db.dao.AccountFeatureFlagDao;
import com.rensabex.data.db.dao.GroupSortingDao;
import com.rensabex.data.db.dao.StateDao;

/**
 * Main app database.
 */
public abstract class AppDatabase extends RoomDatabase {

    public abstract StateDao stateDao();

    public abstract AccountFeatureFlagDao accountFeatureFlagDao();

    public abstract AppFeatureFlagDao appFeatureFlagDao();

    public abstract GroupSortingDao groupSortingDao();
}
