package task.runner;

import androidx.room.RoomDatabase;

import functions.a_2;

import yi.k_2;

/**
 * TaskRunner that hands each task to the Room database it wraps.
 */
public final class RoomTaskRunner implements TaskRunner {
    private final RoomDatabase db;

    public RoomTaskRunner(RoomDatabase db) {
        k_2.g(db, "db");
        this.db = db;
    }

    private static final Object run$lambda$0(a_2 task) {
        k_2.g(task, "$task");
        return task.a();
    }

    @Override // task.runner.TaskRunner
    public Object run(a_2 task) {
        k_2.g(task, "task");
        // The task is not run here directly but passed to the database's C method.
        return this.db.C(() -> run$lambda$0(task));
    }
}
