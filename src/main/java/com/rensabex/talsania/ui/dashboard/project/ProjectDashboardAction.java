/*
 * Defines the actions of the project dashboard as implementations of one marker interface. Actions
 * without data are singletons reached through INSTANCE with private constructors, so there is one
 * object per kind and comparison works by identity. Actions with data keep their payload in final
 * fields and implement equals, hashCode and toString over those fields. As a result, two actions
 * of the same class with equal payloads are equal.
 */
package com.rensabex.talsania.ui.dashboard.project;

import android.net.Uri;

import com.rensabex.talsania.data.models.TalsaNiaId;

import java.io.File;
import java.util.List;

import app.model3.ResourceId;
import app.model2.Group2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Declares no methods; a handler can tell actions apart only by their concrete class or, for
 * singletons, by comparing with INSTANCE.
 */
public interface ProjectDashboardAction {
    public static final class Back implements ProjectDashboardAction {
        public static final Back INSTANCE = new Back();

        private Back() {
        }
    }

    public static final class Close implements ProjectDashboardAction {
        public static final Close INSTANCE = new Close();

        private Close() {
        }
    }

    public static final class Dismiss implements ProjectDashboardAction {
        public static final Dismiss INSTANCE = new Dismiss();

        private Dismiss() {
        }
    }

    public static final class Done implements ProjectDashboardAction {
        public static final Done INSTANCE = new Done();

        private Done() {
        }
    }

    public static final class CreateGroup implements ProjectDashboardAction {
        public static final CreateGroup INSTANCE = new CreateGroup();

        private CreateGroup() {
        }
    }

    public static final class ConfirmDeleteProject implements ProjectDashboardAction {
        public static final ConfirmDeleteProject INSTANCE = new ConfirmDeleteProject();

        private ConfirmDeleteProject() {
        }
    }

    public static final class ReportProblem implements ProjectDashboardAction {
        public static final ReportProblem INSTANCE = new ReportProblem();

        private ReportProblem() {
        }
    }

    public static final class RequestNotificationPermission implements ProjectDashboardAction {
        public static final RequestNotificationPermission INSTANCE = new RequestNotificationPermission();

        private RequestNotificationPermission() {
        }
    }

    public static final class ShowMessageDialog implements ProjectDashboardAction {
        public static final ShowMessageDialog INSTANCE = new ShowMessageDialog();

        private ShowMessageDialog() {
        }
    }

    /**
     * Carries the group whose decommissioning failed. Equality and hash depend on that group
     * alone, so two actions for equal groups are equal.
     */
    public static final class GroupDecommissioningFailedTryAgain implements ProjectDashboardAction {
        private final Group2 group;

        public GroupDecommissioningFailedTryAgain(Group2 group) {
            Intrinsics.checkNotNullParameter(group, "group");
            this.group = group;
        }

        public final Group2 getGroup() {
            return this.group;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Returns false for any other class, including other actions that carry a Group2, so
            // this action and NavigateToGroupDetails never compare equal for the same group.
            if (!(other instanceof GroupDecommissioningFailedTryAgain) || !Intrinsics.areEqual(this.group, ((GroupDecommissioningFailedTryAgain) other).group)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Consistent with equals: equal groups give equal hashes, as hash-based collections
            // require.
            return this.group.hashCode();
        }

        @Override
        public String toString() {
            // The group's own toString appears inside the parentheses after group=.
            return "GroupDecommissioningFailedTryAgain(group=" + this.group + ")";
        }
    }

    /**
     * Identifies the project by a primitive long, unlike the sync and info actions, which use
     * TalsaNiaId and ResourceId; a primitive needs no null check.
     */
    public static final class NavigateToEditProject implements ProjectDashboardAction {
        private final long projectId;

        public NavigateToEditProject(long projectId) {
            this.projectId = projectId;
        }

        public final long getProjectId() {
            return this.projectId;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Compares the ids with ==, which is exact for long values.
            return (other instanceof NavigateToEditProject) && this.projectId == ((NavigateToEditProject) other).projectId;
        }

        @Override
        public int hashCode() {
            // Long.hashCode folds the high 32 bits into the low ones. For example, id 5 hashes to
            // 5 and id 4294967296 hashes to 1, so different ids can share a hash while equals
            // still tells them apart.
            return Long.hashCode(this.projectId);
        }

        @Override
        public String toString() {
            // For id 42 this gives NavigateToEditProject(projectId=42).
            return "NavigateToEditProject(projectId=" + this.projectId + ")";
        }
    }

    /**
     * Holds a File; the constructor only null-checks it and does not touch the file system.
     */
    public static final class NavigateToEmailApp implements ProjectDashboardAction {
        private final File file;

        public NavigateToEmailApp(File file) {
            Intrinsics.checkNotNullParameter(file, "file");
            this.file = file;
        }

        public final File getFile() {
            return this.file;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // File equality compares abstract pathnames, not contents, so two File objects for the
            // same path are equal even if the file has changed.
            if (!(other instanceof NavigateToEmailApp) || !Intrinsics.areEqual(this.file, ((NavigateToEmailApp) other).file)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.file.hashCode();
        }

        @Override
        public String toString() {
            return "NavigateToEmailApp(file=" + this.file + ")";
        }
    }

    /**
     * Same shape as GroupDecommissioningFailedTryAgain: one non-null Group2, compared and hashed
     * by that group only.
     */
    public static final class NavigateToGroupDetails implements ProjectDashboardAction {
        private final Group2 group;

        public NavigateToGroupDetails(Group2 group) {
            Intrinsics.checkNotNullParameter(group, "group");
            this.group = group;
        }

        public final Group2 getGroup() {
            return this.group;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NavigateToGroupDetails) || !Intrinsics.areEqual(this.group, ((NavigateToGroupDetails) other).group)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.group.hashCode();
        }

        @Override
        public String toString() {
            return "NavigateToGroupDetails(group=" + this.group + ")";
        }
    }

    /**
     * Another Group2 wrapper; as a distinct class it never equals NavigateToGroupDetails, even for
     * the same group, so the two can be handled separately.
     */
    public static final class NavigateToGroupEdit implements ProjectDashboardAction {
        private final Group2 group;

        public NavigateToGroupEdit(Group2 group) {
            Intrinsics.checkNotNullParameter(group, "group");
            this.group = group;
        }

        public final Group2 getGroup() {
            return this.group;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NavigateToGroupEdit) || !Intrinsics.areEqual(this.group, ((NavigateToGroupEdit) other).group)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.group.hashCode();
        }

        @Override
        public String toString() {
            return "NavigateToGroupEdit(group=" + this.group + ")";
        }
    }

    /**
     * Holds a non-null Uri; equality and hash delegate to the Uri's own equals and hashCode.
     */
    public static final class NavigateToPlayStore implements ProjectDashboardAction {
        private final Uri uri;

        public NavigateToPlayStore(Uri uri) {
            Intrinsics.checkNotNullParameter(uri, "uri");
            this.uri = uri;
        }

        public final Uri getUri() {
            return this.uri;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NavigateToPlayStore) || !Intrinsics.areEqual(this.uri, ((NavigateToPlayStore) other).uri)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.uri.hashCode();
        }

        @Override
        public String toString() {
            return "NavigateToPlayStore(uri=" + this.uri + ")";
        }
    }

    /**
     * Carries a ResourceId; two of these actions are equal exactly when ResourceId.equals says
     * their ids are.
     */
    public static final class NavigateToProjectInfo implements ProjectDashboardAction {
        private final ResourceId id;

        public NavigateToProjectInfo(ResourceId id) {
            Intrinsics.checkNotNullParameter(id, "id");
            this.id = id;
        }

        public final ResourceId getId() {
            return this.id;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NavigateToProjectInfo) || !Intrinsics.areEqual(this.id, ((NavigateToProjectInfo) other).id)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.id.hashCode();
        }

        @Override
        public String toString() {
            return "NavigateToProjectInfo(id=" + this.id + ")";
        }
    }

    /**
     * Carries a TalsaNiaId rather than a long, so equality relies entirely on TalsaNiaId.equals.
     */
    public static final class NavigateToProjectSync implements ProjectDashboardAction {
        private final TalsaNiaId projectId;

        public NavigateToProjectSync(TalsaNiaId projectId) {
            Intrinsics.checkNotNullParameter(projectId, "projectId");
            this.projectId = projectId;
        }

        public final TalsaNiaId getProjectId() {
            return this.projectId;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NavigateToProjectSync) || !Intrinsics.areEqual(this.projectId, ((NavigateToProjectSync) other).projectId)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.projectId.hashCode();
        }

        @Override
        public String toString() {
            return "NavigateToProjectSync(projectId=" + this.projectId + ")";
        }
    }

    public static final class Refresh implements ProjectDashboardAction {
        public static final Refresh INSTANCE = new Refresh();

        private Refresh() {
        }
    }

    public static final class Retry implements ProjectDashboardAction {
        public static final Retry INSTANCE = new Retry();

        private Retry() {
        }
    }

    /**
     * Carries the group and a flag for the powered-on devices warning; both fields take part in
     * equality, hash and toString.
     */
    public static final class ShowDeleteGroupWarning implements ProjectDashboardAction {
        private final Group2 group;
        private final boolean showDevicesPoweredOnWarning;

        public ShowDeleteGroupWarning(Group2 group, boolean showDevicesPoweredOnWarning) {
            Intrinsics.checkNotNullParameter(group, "group");
            this.group = group;
            this.showDevicesPoweredOnWarning = showDevicesPoweredOnWarning;
        }

        public final Group2 getGroup() {
            return this.group;
        }

        public final boolean getShowDevicesPoweredOnWarning() {
            return this.showDevicesPoweredOnWarning;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // The flag is compared as well, so the same group with true and with false gives two
            // unequal actions.
            if (!(other instanceof ShowDeleteGroupWarning) || !Intrinsics.areEqual(this.group, ((ShowDeleteGroupWarning) other).group) || this.showDevicesPoweredOnWarning != ((ShowDeleteGroupWarning) other).showDevicesPoweredOnWarning) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Boolean.hashCode gives 1231 for true and 1237 for false. A group hashing to 10
            // therefore yields 10*31+1231 = 1541 with the warning and 1547 without it.
            return (this.group.hashCode() * 31) + Boolean.hashCode(this.showDevicesPoweredOnWarning);
        }

        @Override
        public String toString() {
            return "ShowDeleteGroupWarning(group=" + this.group + ", showDevicesPoweredOnWarning=" + this.showDevicesPoweredOnWarning + ")";
        }
    }

    /**
     * Keeps the list reference passed in, so later changes to that list also change what
     * getOptions returns and the action's equals and hashCode.
     */
    public static final class ShowGroupOptions implements ProjectDashboardAction {
        /**
         * Untyped List; its element type is not fixed by this class.
         */
        private final List options;

        public ShowGroupOptions(List options) {
            Intrinsics.checkNotNullParameter(options, "options");
            this.options = options;
        }

        public final List getOptions() {
            return this.options;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // List equality compares elements one by one and in order, so the same options in a
            // different order make unequal actions.
            if (!(other instanceof ShowGroupOptions) || !Intrinsics.areEqual(this.options, ((ShowGroupOptions) other).options)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // An empty list hashes to 1, so every ShowGroupOptions with no options shares that
            // hash and all of them are equal.
            return this.options.hashCode();
        }

        @Override
        public String toString() {
            return "ShowGroupOptions(options=" + this.options + ")";
        }
    }

    /**
     * Same structure as ShowGroupOptions but a separate class, so equal lists in the two classes
     * never make the actions equal.
     */
    public static final class ShowGroupSortingOptions implements ProjectDashboardAction {
        private final List options;

        public ShowGroupSortingOptions(List options) {
            Intrinsics.checkNotNullParameter(options, "options");
            this.options = options;
        }

        public final List getOptions() {
            return this.options;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ShowGroupSortingOptions) || !Intrinsics.areEqual(this.options, ((ShowGroupSortingOptions) other).options)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.options.hashCode();
        }

        @Override
        public String toString() {
            return "ShowGroupSortingOptions(options=" + this.options + ")";
        }
    }

    /**
     * The constructor rejects only a null list, so an empty list is accepted.
     */
    public static final class ShowProjectOptions implements ProjectDashboardAction {
        private final List options;

        public ShowProjectOptions(List options) {
            Intrinsics.checkNotNullParameter(options, "options");
            this.options = options;
        }

        public final List getOptions() {
            return this.options;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ShowProjectOptions) || !Intrinsics.areEqual(this.options, ((ShowProjectOptions) other).options)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.options.hashCode();
        }

        @Override
        public String toString() {
            return "ShowProjectOptions(options=" + this.options + ")";
        }
    }
}
