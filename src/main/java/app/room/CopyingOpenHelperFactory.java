/*
 * Open helper factory that wraps the delegate's helper in Room's SQLiteCopyOpenHelper and passes a
 * name, a file and a callable as the copy sources. The delegate builds the underlying helper from
 * the same configuration.
 */
package app.room;

import androidx.room.SQLiteCopyOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.io.File;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class CopyingOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {
    private final String name;
    private final File file;
    private final Callable copyFromCallable;
    private final SupportSQLiteOpenHelper.Factory delegate;

    public CopyingOpenHelperFactory(String name, File file, Callable copyFromCallable, SupportSQLiteOpenHelper.Factory delegate) {
        // Only the delegate is checked, so name, file and copyFromCallable may each be null.
        Intrinsics.checkNotNullParameter(delegate, "mDelegate");
        this.name = name;
        this.file = file;
        this.copyFromCallable = copyFromCallable;
        this.delegate = delegate;
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(SupportSQLiteOpenHelper.Configuration configuration) {
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        // The schema version is read from the configuration's callback. The delegate's new helper
        // is the one SQLiteCopyOpenHelper wraps.
        return new SQLiteCopyOpenHelper(configuration.context, name, file, copyFromCallable, configuration.callback.version, delegate.createOpenHelper(configuration));
    }
}
