/*
 * Lists the actions the turn-on-backup screen can raise: back, cancel, confirm and navigating to
 * the dashboard. Back, Cancel and Confirm carry no data, so each is one shared INSTANCE behind a
 * private constructor. NavigateToDashboard carries one flag, and its equality, hash and text all
 * come from that flag alone.
 */
package com.rensabex.talsania.ui.turnprojectbackup.on;

public interface TurnProjectBackupOnAction {
    final class Back implements TurnProjectBackupOnAction {
        public static final Back INSTANCE = new Back();

        private Back() {
        }
    }

    final class Cancel implements TurnProjectBackupOnAction {
        public static final Cancel INSTANCE = new Cancel();

        private Cancel() {
        }
    }

    final class NavigateToDashboard implements TurnProjectBackupOnAction {
        private final boolean goToCreateProject;

        public NavigateToDashboard(boolean goToCreateProject) {
            this.goToCreateProject = goToCreateProject;
        }

        public final boolean getGoToCreateProject() {
            return goToCreateProject;
        }

        /**
         * Two actions with the same flag are equal, e.g. new NavigateToDashboard(true) equals
         * another new NavigateToDashboard(true), while true and false differ.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof NavigateToDashboard)) return false;
            NavigateToDashboard that = (NavigateToDashboard) other;
            return this.goToCreateProject == that.goToCreateProject;
        }

        @Override
        public int hashCode() {
            return Boolean.hashCode(goToCreateProject);
        }

        @Override
        public String toString() {
            return "NavigateToDashboard(goToCreateProject=" + goToCreateProject + ')';
        }
    }

    final class Confirm implements TurnProjectBackupOnAction {
        public static final Confirm INSTANCE = new Confirm();

        private Confirm() {
        }
    }
}
