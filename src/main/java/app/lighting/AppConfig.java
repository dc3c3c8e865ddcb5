/*
 * Value holder for app settings: two version strings, a list of admin users, a forced-export flag
 * and a backup layout root path. Every field is final and set once in the constructor, then read
 * through plain getters. equals and hashCode use all five fields, so two configs with equal values
 * are interchangeable as map or set keys. toString prints every field under the label Config.
 */
package app.lighting;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AppConfig {
    private final String appVersion;

    private final String applicationVersion;

    private final List<String> adminUsers;

    private final boolean shouldForceExport;

    private final String onlineBackupLayoutRoot;

    /**
     * appVersion, adminUsers and onlineBackupLayoutRoot fail fast on null; applicationVersion
     * alone may be null. The adminUsers list is stored as given, not copied, so later changes the
     * caller makes to it show through and also change equals and hashCode.
     */
    public AppConfig(final String appVersion, final String applicationVersion, final List<String> adminUsers, final boolean shouldForceExport, final String onlineBackupLayoutRoot) {
        Intrinsics.checkNotNullParameter(appVersion, "appVersion");
        Intrinsics.checkNotNullParameter(adminUsers, "adminUsers");
        Intrinsics.checkNotNullParameter(onlineBackupLayoutRoot, "onlineBackupLayoutRoot");
        this.appVersion = appVersion;
        this.applicationVersion = applicationVersion;
        this.adminUsers = adminUsers;
        this.shouldForceExport = shouldForceExport;
        this.onlineBackupLayoutRoot = onlineBackupLayoutRoot;
    }

    public final List<String> getAdminUsers() {
        return this.adminUsers;
    }

    public final String getAppVersion() {
        return this.appVersion;
    }

    public final String getApplicationVersion() {
        return this.applicationVersion;
    }

    public final String getOnlineBackupLayoutRoot() {
        return this.onlineBackupLayoutRoot;
    }

    public final boolean getShouldForceExport() {
        return this.shouldForceExport;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof AppConfig)) return false;
        final AppConfig it = (AppConfig) other;
        if (!Intrinsics.areEqual(this.appVersion, it.appVersion)) return false;
        if (!Intrinsics.areEqual(this.applicationVersion, it.applicationVersion)) return false;
        if (!Intrinsics.areEqual(this.adminUsers, it.adminUsers)) return false;
        if (this.shouldForceExport != it.shouldForceExport) return false;
        if (!Intrinsics.areEqual(this.onlineBackupLayoutRoot, it.onlineBackupLayoutRoot)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int n;
        n = this.appVersion.hashCode() * 31;
        // A null applicationVersion adds 0, which stays consistent with equals, since
        // Intrinsics.areEqual treats two nulls as equal.
        if (this.applicationVersion == null) n = n + 0; else n = n + this.applicationVersion.hashCode();
        // The running sum is multiplied by 31 before each next field's hash is added, so the same
        // values in different fields give different results.
        return (((n * 31 + this.adminUsers.hashCode()) * 31 + Boolean.hashCode(this.shouldForceExport)) * 31 + this.onlineBackupLayoutRoot.hashCode());
    }

    @Override
    public String toString() {
        return "Config(appVersion=" + this.appVersion + ", applicationVersion=" + this.applicationVersion + ", adminUsers=" + this.adminUsers + ", shouldForceExport=" + this.shouldForceExport + ", onlineBackupLayoutRoot=" + this.onlineBackupLayoutRoot + ")";
    }
}
