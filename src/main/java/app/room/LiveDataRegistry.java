/*
 * Creates Room tracking LiveData that recomputes a callable when the given tables change. It also
 * keeps a set of LiveData instances that are added and removed through this registry. Each created
 * instance receives this registry along with the database.
 */
package app.room;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomTrackingLiveData;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class LiveDataRegistry {
    private final RoomDatabase database;
    private final Set liveDataSet;

    public LiveDataRegistry(RoomDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        this.database = database;
        // The set compares by identity: two LiveData that are equal by equals still take separate
        // entries, and removal matches only the same instance. Adding one instance twice leaves a
        // single entry.
        this.liveDataSet = Collections.newSetFromMap(new IdentityHashMap());
    }

    public final LiveData createLiveData(String[] tableNames, boolean inTransaction, Callable computeFunction) {
        Intrinsics.checkNotNullParameter(tableNames, "tableNames");
        Intrinsics.checkNotNullParameter(computeFunction, "computeFunction");
        // The new LiveData is not added to the set here; only addLiveData does that.
        return new RoomTrackingLiveData(database, this, inTransaction, computeFunction, tableNames);
    }

    public final void addLiveData(LiveData data) {
        Intrinsics.checkNotNullParameter(data, "liveData");
        liveDataSet.add(data);
    }

    public final void removeLiveData(LiveData data) {
        Intrinsics.checkNotNullParameter(data, "liveData");
        liveDataSet.remove(data);
    }
}
