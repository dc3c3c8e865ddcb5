/*
 * Base class for a reusable insert-style statement whose subclasses bind one argument. execute
 * discards the insert result and executeInsert returns it.
 */
package app.room;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

public abstract class WriteStatement extends SharedSQLiteStatement {
    public WriteStatement(RoomDatabase database) {
        super(database);
        Intrinsics.checkNotNullParameter(database, "database");
    }

    protected abstract void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj);

    public final void execute(Object arg) {
        // Releasing in finally returns the shared statement for reuse even when bind or the insert
        // throws.
        SupportSQLiteStatement statement = acquire();
        try {
            bind(statement, arg);
            statement.executeInsert();
        } finally {
            release(statement);
        }
    }

    public final long executeInsert(Object arg) {
        SupportSQLiteStatement statement = acquire();
        try {
            bind(statement, arg);
            // Returns the new row ID, which is -1 if the insert failed.
            return statement.executeInsert();
        } finally {
            release(statement);
        }
    }
}
