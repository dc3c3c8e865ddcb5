/*
 * Base class for a reusable UPDATE or DELETE statement: subclasses bind an entity's values, and
 * executeUpdateDelete runs it.
 */
package app.room;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

public abstract class UpdateDeleteStatement extends SharedSQLiteStatement {
    public UpdateDeleteStatement(RoomDatabase database) {
        super(database);
        Intrinsics.checkNotNullParameter(database, "database");
    }

    protected abstract void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj);

    public final int executeUpdateDelete(Object entity) {
        // acquire and release bracket each use, and release sits in finally, so the shared
        // statement is returned even when binding or execution throws.
        SupportSQLiteStatement statement = acquire();
        try {
            bind(statement, entity);
            // The result is the number of rows the statement changed.
            return statement.executeUpdateDelete();
        } finally {
            release(statement);
        }
    }
}
