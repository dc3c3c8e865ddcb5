/*
 * Adapts a Room database to TaskRunner and passes each task's return value back from
 * runInTransaction. If the task throws, Room ends the transaction without marking it successful,
 * so its writes are rolled back.
 */
package task.runner;

import androidx.room.RoomDatabase;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class RoomTaskRunner implements TaskRunner {
    private final RoomDatabase db;

    public RoomTaskRunner(RoomDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        this.db = db;
    }

    /**
     * Only invokes the task and returns its value. runInTransaction supplies the surrounding begin
     * and end.
     */
    private static final Object run$lambda$0(Function0 task) {
        Intrinsics.checkNotNullParameter(task, "$task");
        return task.invoke();
    }

    @Override // task.runner.TaskRunner
    public <T> T run(Function0<? extends T> task) {
        Intrinsics.checkNotNullParameter(task, "task");
        // The task is not run here directly but inside one database transaction.
        return this.db.runInTransaction(() -> (T) run$lambda$0(task));
    }
}
