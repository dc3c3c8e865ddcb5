/*
 * Turns a Group and a test-mode flag into the ordered list of options shown for that group,
 * dropping each option whose condition fails.
 */
package com.rensabex.talsania.ui.group.details.options.group;

import com.rensabex.talsania.core.data.Group;
import com.rensabex.talsania.core.data.Light;
import com.rensabex.talsania.sdk.ext.GroupExtKt;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public abstract class GroupDetailsOptions {
    public static final List<GroupDetailsOption> buildOptions(Group group, boolean testMode) {
        Intrinsics.checkNotNullParameter(group, "group");
        String name = group.getName();
        // Options appear in this fixed order, and listOfNotNull removes the nulls; Enabled and
        // Share are always present. Example: hasLights is true, the lights and total lights each
        // hold one non-legacy light, there are no switches or sensors, and testMode is false. The
        // result is Remove, Enabled(true), TestMode(DISABLED), Clone, Edit, Share. Rename is
        // absent because the switch-and-sensor count is 0.
        return CollectionsKt.listOfNotNull(new GroupDetailsOption[]{
                GroupExtKt.hasLights(group) && !group.getLights().isEmpty() ? GroupDetailsOption.RemoveOption.INSTANCE : null,
                new GroupDetailsOption.EnabledOption(GroupExtKt.hasLights(group)),
                GroupExtKt.hasLights(group) ? new GroupDetailsOption.TestModeOption(testMode ? GroupDetailsOption.TestModeParam.ENABLED : GroupDetailsOption.TestModeParam.DISABLED) : null,
                !group.getTotalLights().isEmpty() ? GroupDetailsOption.CloneOption.INSTANCE : null,
                hasLightIssues(group) ? GroupDetailsOption.EditOption.INSTANCE : null,
                group.getTotalSwitchesAndSensors() > 0 && GroupExtKt.hasLights(group) ? new GroupDetailsOption.RenameOption(name == null ? "" : name) : null,
                GroupDetailsOption.ShareOption.INSTANCE});
    }

    // True when the group has lights and none of their types is restricted.
    private static final boolean hasLightIssues(Group group) {
        if (group.getTotalLights().isEmpty()) {
            return false;
        }
        Iterable lights = group.getTotalLights();
        if (lights instanceof Collection && ((Collection) lights).isEmpty()) {
            return true;
        }
        Iterator iterator = lights.iterator();
        while (iterator.hasNext()) {
            // The first legacy-typed light ends the scan with false, so one legacy light among
            // many is enough to leave out the Edit option.
            if (((Light) iterator.next()).getType().isLegacyType()) {
                return false;
            }
        }
        return true;
    }
}
