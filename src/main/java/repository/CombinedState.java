/*
 * Immutable value that groups the app state, an optional project and an account, compared and
 * hashed over all three fields. appState and account must be non-null, and project may be null.
 */
package repository;

import app.addlight.state.State;
import app.model3.Account;
import app.model3.Project;

import kotlin.jvm.internal.Intrinsics;

public final class CombinedState {
    private final Account account;
    private final State appState;
    /**
     * May be null, and no getter exposes it, so it is read only by equals, hashCode and toString.
     */
    private final Project project;

    /**
     * A null appState or account throws before any field is set. project is not checked.
     */
    public CombinedState(State appState, Project project, Account account) {
        Intrinsics.checkNotNullParameter(appState, "appState");
        Intrinsics.checkNotNullParameter(account, "account");
        this.appState = appState;
        this.project = project;
        this.account = account;
    }

    public final Account getAccount() {
        return this.account;
    }

    public final State getAppState() {
        return this.appState;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CombinedState)) {
            return false;
        }
        CombinedState combinedState = (CombinedState) other;
        return Intrinsics.areEqual(this.appState, combinedState.appState) && Intrinsics.areEqual(this.project, combinedState.project) && Intrinsics.areEqual(this.account, combinedState.account);
    }

    public int hashCode() {
        int result = this.appState.hashCode();
        Project project = this.project;
        // A null project contributes 0. For example, if every hash is 1, the result is
        // (1*31+1)*31+1 = 993.
        return (((result * 31) + (project == null ? 0 : project.hashCode())) * 31) + this.account.hashCode();
    }

    public String toString() {
        State state = this.appState;
        Project project = this.project;
        Account account = this.account;
        return "CombinedState(appState=" + state + ", project=" + project + ", account=" + account + ")";
    }
}
