/*
 * Helpers for lights and their areas: a group's start time derived from light refresh timestamps,
 * filters that remove lights or devices belonging to given SolnoTix areas, and a
 * FlashlightSensitivity to ScanInterval mapping. The filters flatten per-area lists and match with
 * List.contains, so they compare by equals and return new lists without changing their inputs.
 */
package app.extensions2;

import app.core.model.ScanInterval;
import app.model3.IncompleteDevice;
import app.model3.LightFixtureEntry;

import com.rensabex.talsania.core.data.SolnoTix;
import com.rensabex.talsania.core.data.Group;
import com.rensabex.talsania.core.data.Light;
import com.rensabex.talsania.data.models.FlashlightSensitivity;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class DaylightKt {
    public static final ZonedDateTime groupStartTime(Group group) {
        Intrinsics.checkNotNullParameter(group, "<this>");
        // Any failed-to-sync contributor light means no start time is reported, whatever the
        // lights' timestamps are.
        if (!group.getTotalFailedToSyncContributorLights().isEmpty()) {
            return null;
        }
        return earliestSwitchTime(group.getTotalLights());
    }

    /**
     * Returns the earliest refresh time only when every light either has a refresh timestamp or
     * has no refresh and was created after that time. Example: refreshes at 10:00 and 10:05 plus
     * an unrefreshed light created at 10:02 count 3 of 3, giving 10:00; created at 09:00 it counts
     * 2 of 3, giving null.
     */
    private static final ZonedDateTime earliestSwitchTime(List list) {
        Iterable lights = (Iterable) list;
        ArrayList lightRefreshTimes = new ArrayList<>();
        for (Object element : lights) {
            Light light = (Light) element;
            ZonedDateTime updatedAt = null;
            LightFixtureEntry networkRefresh = light.getNetworkRefresh();
            Date timestamp = networkRefresh == null ? null : networkRefresh.getTimestamp();
            if (timestamp != null) {
                updatedAt = DateKt.toZonedDateTime$default(timestamp, null, 1, null);
            }
            if (updatedAt != null) {
                lightRefreshTimes.add(updatedAt);
            }
        }
        ZonedDateTime refreshTime = CollectionsKt.minOrNull((Iterable<ZonedDateTime>) lightRefreshTimes);
        // An empty list, or one where no light has a timestamp, has no reference time and yields
        // null.
        if (refreshTime == null) {
            return null;
        }
        ArrayList newLights = new ArrayList<>();
        for (Object element : lights) {
            Light light = (Light) element;
            // getCreatedAt is read only for lights without a network refresh and must be non-null
            // there, since the conversion rejects null. A creation time equal to the reference
            // does not count.
            boolean createdAfterRefresh = light.getNetworkRefresh() == null && DateKt.toZonedDateTime$default(light.getCreatedAt(), null, 1, null).isAfter(refreshTime);
            if (createdAfterRefresh) {
                newLights.add(element);
            }
        }
        // A light whose refresh entry exists but has no timestamp is in neither count, so it alone
        // makes the result null.
        int refreshedCount = lightRefreshTimes.size() + newLights.size();
        return refreshedCount >= list.size() ? refreshTime : null;
    }

    public static final List excludeAreaMembers(List list, List daylightAreas) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        Intrinsics.checkNotNullParameter(daylightAreas, "daylightAreas");
        Iterable areas = (Iterable) daylightAreas;
        Collection contributorLists = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(areas, 10));
        Iterator iterator = areas.iterator();
        while (iterator.hasNext()) {
            SolnoTix area = (SolnoTix) iterator.next();
            contributorLists.add(area.getFailedToSyncContributorLights());
        }
        // With no areas this list is empty and every device is kept.
        List failedIds = CollectionsKt.flatten(contributorLists);
        Iterable devices = (Iterable) list;
        ArrayList remaining = new ArrayList<>();
        for (Object element : devices) {
            IncompleteDevice device = (IncompleteDevice) element;
            boolean z = true;
            // Each device costs one scan of failedIds, comparing by equals.
            if (failedIds.contains(device)) {
                z = false;
            }
            if (z) {
                remaining.add(element);
            }
        }
        return remaining;
    }

    public static final List excludeAreaLights(List list, List daylightAreas) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        Intrinsics.checkNotNullParameter(daylightAreas, "daylightAreas");
        Iterable areas = (Iterable) daylightAreas;
        Collection lightLists = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(areas, 10));
        Iterator iterator = areas.iterator();
        while (iterator.hasNext()) {
            SolnoTix area = (SolnoTix) iterator.next();
            lightLists.add(area.getLights());
        }
        List areaLightIds = CollectionsKt.flatten(lightLists);
        Collection failedLists = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(areas, 10));
        Iterator iterator2 = areas.iterator();
        while (iterator2.hasNext()) {
            SolnoTix area = (SolnoTix) iterator2.next();
            failedLists.add(area.getFailedToSyncLocalLights());
        }
        List failedIds = CollectionsKt.flatten(failedLists);
        Iterable lights = (Iterable) list;
        ArrayList remaining = new ArrayList<>();
        for (Object element : lights) {
            Light light = (Light) element;
            // A light is dropped if it equals any light of an area or any of an area's
            // failed-to-sync local lights.
            boolean inArea = areaLightIds.contains(light) || failedIds.contains(light);
            if (!inArea) {
                remaining.add(element);
            }
        }
        return remaining;
    }

    public static final ScanInterval toSensitivityLevel(FlashlightSensitivity sensitivity) {
        Intrinsics.checkNotNullParameter(sensitivity, "<this>");
        // The default branch is reached only by an enum constant not listed here; null is already
        // rejected above.
        switch (sensitivity) {
            case HIGH:
                return ScanInterval.Millis4000.INSTANCE;
            case MEDIUM:
                return ScanInterval.Millis2000.INSTANCE;
            case LOW:
                return ScanInterval.Millis1000.INSTANCE;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
