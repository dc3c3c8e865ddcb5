/*
 * Immutable pair of startup flags, one for going to project creation and one for going to cloud
 * sync. Both may be true at once; nothing here orders or excludes them. component1 and component2
 * expose the flags for destructuring, alongside the named getters.
 */
package app.model2;

public final class StartupNavigator {
    private final boolean goToCloudSync;
    private final boolean goToCreateProject;

    public StartupNavigator(boolean goToCreateProject2, boolean goToCloudSync2) {
        this.goToCreateProject = goToCreateProject2;
        this.goToCloudSync = goToCloudSync2;
    }

    /**
     * Destructuring reads the two flags in constructor order.
     */
    public final boolean component1() {
        return goToCreateProject;
    }

    public final boolean component2() {
        return goToCloudSync;
    }

    public final boolean isGoToCloudSync() {
        return this.goToCloudSync;
    }

    public final boolean isGoToCreateProject() {
        return this.goToCreateProject;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StartupNavigator)) {
            return false;
        }
        StartupNavigator startupNavigator = (StartupNavigator) other;
        // The create-project flag is compared first; the cloud-sync flag is checked only when it
        // matches.
        return this.goToCreateProject == startupNavigator.goToCreateProject ? this.goToCloudSync == startupNavigator.goToCloudSync : false;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false. So flags true and false hash to
        // 1231 * 31 + 1237 = 39398.
        return (Boolean.hashCode(this.goToCreateProject) * 31) + Boolean.hashCode(this.goToCloudSync);
    }

    @Override
    public String toString() {
        boolean z = this.goToCreateProject;
        boolean z2 = this.goToCloudSync;
        return "StartupNavigator(goToCreateProject=" + z + ", goToCloudSync=" + z2 + ")";
    }
}
