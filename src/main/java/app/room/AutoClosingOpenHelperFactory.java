/*
 * Open helper factory that builds the real helper from a delegate factory and wraps it in
 * AutoClosingRoomOpenHelper, passing the given DeviceSelection as its auto-closer. Each
 * createOpenHelper call yields a new wrapped helper, and all of them share the same closer.
 */
package app.room;

import androidx.room.AutoClosingRoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import kotlin.jvm.internal.Intrinsics;

public final class AutoClosingOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {
    private final SupportSQLiteOpenHelper.Factory delegate;
    private final DeviceSelection autoCloser;

    public AutoClosingOpenHelperFactory(SupportSQLiteOpenHelper.Factory delegate, DeviceSelection autoCloser) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        Intrinsics.checkNotNullParameter(autoCloser, "autoCloser");
        this.delegate = delegate;
        this.autoCloser = autoCloser;
    }

    @Override
    public AutoClosingRoomOpenHelper createOpenHelper(SupportSQLiteOpenHelper.Configuration configuration) {
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        // Only the delegate sees the configuration; the wrapper receives the helper the delegate
        // built from it.
        SupportSQLiteOpenHelper db = delegate.createOpenHelper(configuration);
        return new AutoClosingRoomOpenHelper(db, autoCloser);
    }
}
