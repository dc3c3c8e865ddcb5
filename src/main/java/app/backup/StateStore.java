/*
 * Keeps one application state as a StateRaw row holding an id, a project id and an account id, and
 * offers two static upserts that turn a State into such a row. Each helper calls find first, then
 * update when a row exists or insert when it does not; they differ only in how a missing project
 * or account is written on update.
 */
package app.backup;

import app.model.Account;
import app.model.Project;
import app.model.State;
import app.model.StateRaw;
import kotlin.Unit;

public interface StateStore {
    void insert(StateRaw item);

    State loadState();

    void saveState(State state);

    void update(StateRaw state);

    StateRaw find();

    void reset();

    void updateState(State state);

    abstract class Helpers {
        /**
         * A project or account missing from the new state overwrites the stored id with null.
         */
        public static void updateState(StateStore store, State state) {
            StateRaw existing = store.find();
            Project project = state.getProject();
            Account account = state.getAccount();
            // Acts as a flag set only on the update path, so insert runs only when find returned
            // null.
            Unit unused = null;
            if (existing != null) {
                store.update(new StateRaw(existing.getId(), project != null ? Long.valueOf(project.getId()) : null, account != null ? Long.valueOf(account.getAccountId()) : null));
                unused = Unit.INSTANCE;
            }
            if (unused == null) {
                // Id 0 is passed for the new row.
                store.insert(new StateRaw(0L, project != null ? Long.valueOf(project.getId()) : null, account != null ? Long.valueOf(account.getAccountId()) : null));
            }
        }

        /**
         * Same upsert as updateState; only the update path differs, while the insert path still
         * writes null for a missing project or account.
         */
        public static void applyStateWithDefaults(StateStore store, State state) {
            StateRaw existing = store.find();
            Project project = state.getProject();
            Account account = state.getAccount();
            Unit unused = null;
            if (existing != null) {
                // Missing parts of the new state keep the stored values
                store.update(new StateRaw(existing.getId(), project != null ? Long.valueOf(project.getId()) : existing.getProjectId(), account != null ? Long.valueOf(account.getAccountId()) : existing.getAccountId()));
                unused = Unit.INSTANCE;
            }
            if (unused == null) {
                store.insert(new StateRaw(0L, project != null ? Long.valueOf(project.getId()) : null, account != null ? Long.valueOf(account.getAccountId()) : null));
            }
        }
    }
}
