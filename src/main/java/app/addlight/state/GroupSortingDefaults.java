/*
 * Supplies the group sort order used when none is chosen: oldest first. The static initializer
 * sets it once and nothing changes it afterward.
 */
package app.addlight.state;

import com.rensabex.talsania.data.models.GroupSortingOption;

public abstract class GroupSortingDefaults {
    private static final GroupSortingOption defaultSortingOption;

    static {
        defaultSortingOption = GroupSortingOption.CHRONOLOGICALLY_OLDEST_FIRST;
    }

    public static GroupSortingOption getDefaultSortingOption() {
        return defaultSortingOption;
    }
}
