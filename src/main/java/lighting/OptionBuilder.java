/*
 * Turns a device, its group and a list of daylight areas into the option lists for one light.
 * buildSceneOptions yields the commands, buildAreaItems yields the daylight-area and zone
 * schedules, and buildOptionList derives the assignment choices from both of them.
 * buildOptionsWithHeaders and buildFooterItems then wrap schedules and commands into ListItem
 * rows, with headers, for display. Every membership check compares the MAC address of the device's
 * light with the MAC addresses of the lights in a zone, area or group. When
 * device.isNotContributorOnly() is false, buildSceneOptions keeps only the remove command,
 * buildAreaItems returns an empty list, and buildOptionList yields only LightUnassigned.
 */
package lighting;

import com.rensabex.talsania.core.data.SolnoTix;
import com.rensabex.talsania.core.data.Group;
import com.rensabex.talsania.core.data.Light;
import com.rensabex.talsania.core.data.LightType;
import com.rensabex.talsania.core.data.Zone;
import com.rensabex.talsania.sdk.ext.GroupExtKt;

import app.model2.TestableDevice;

import app.ui.delegates.ListItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SpreadBuilder;

import app.model3.RevisionRef;

import app.resources.AppResourceIds;

/**
 * Holds only static builders and keeps no instance state.
 */
public abstract class OptionBuilder {

    /**
     * Splits options by subtype and rebuilds them with daylight areas first, then zones, whatever
     * the input order; a schedule of any other subtype is left out. Example: one area A and one
     * zone Z give [options header, daylight header, A, CalibrationStep, zones header, Z]. Only A
     * gives [options header, A]. An empty input gives just the options header.
     */
    public static final List<ListItem> buildOptionsWithHeaders(List<? extends LightSchedule> options) {
        Intrinsics.checkNotNullParameter(options, "options");
        List zones = new ArrayList();
        for (Object option : options) {
            if (option instanceof LightSchedule.ZoneSchedule) {
                zones.add(option);
            }
        }
        List areas = new ArrayList();
        for (Object option : options) {
            if (option instanceof LightSchedule.DaylightSchedule) {
                areas.add(option);
            }
        }
        // Section headers are shown only when both daylight areas and zones are listed
        boolean displayHeaders = !areas.isEmpty() && !zones.isEmpty();
        // Capacity 6 matches the four single adds and the two spreads below.
        SpreadBuilder builder = new SpreadBuilder(6);
        builder.add(new ListItem.RecentAndMatching(AppResourceIds.optionsHeader));
        builder.add(displayHeaders ? new ListItem.RecentReport(AppResourceIds.daylightAreasHeader) : null);
        Collection areaItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(areas, 10));
        for (Object area : areas) {
            areaItems.add(new ListItem.NoReport((LightSchedule.DaylightSchedule) area, false));
        }
        builder.addSpread(areaItems.toArray(new ListItem.NoReport[0]));
        builder.add(displayHeaders ? new ListItem.CalibrationStep() : null);
        builder.add(displayHeaders ? new ListItem.RecentReport(AppResourceIds.zonesHeader) : null);
        Collection zoneItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(zones, 10));
        for (Object zone : zones) {
            zoneItems.add(new ListItem.NoReport((LightSchedule.ZoneSchedule) zone, false));
        }
        builder.addSpread(zoneItems.toArray(new ListItem.NoReport[0]));
        // listOfNotNull removes the null placeholders that are left when the section headers are
        // hidden.
        return CollectionsKt.listOfNotNull((ListItem[]) builder.toArray(new ListItem[builder.size()]));
    }

    /**
     * Lists the places the device's light could be scheduled into: the group's zones and the given
     * daylight areas that do not already contain its light. Daylight schedules come first in the
     * result. When device.isNotContributorOnly() is false, both filters reject everything and the
     * result is empty.
     */
    public static final List<LightSchedule> buildAreaItems(TestableDevice device, Group group, List<SolnoTix> daylightAreas) {
        Intrinsics.checkNotNullParameter(device, "device");
        Intrinsics.checkNotNullParameter(group, "group");
        Intrinsics.checkNotNullParameter(daylightAreas, "daylightAreas");
        List zones = new ArrayList();
        for (Object element : (Iterable) group.getZones()) {
            if (!zoneContainsDevice(device, (Zone) element) && device.isNotContributorOnly()) {
                zones.add(element);
            }
        }
        Collection zoneItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(zones, 10));
        for (Object element : zones) {
            Zone zone = (Zone) element;
            // In a hybrid group, a zone is enabled only if it already holds a light whose master
            // flag matches the device's tag. In any other group, every listed zone is enabled.
            zoneItems.add(new LightSchedule.ZoneSchedule(device.getLight(), zone, !group.isHybrid() || hasLightOfDeviceType(device, zone)));
        }
        List otherAreas = new ArrayList();
        for (Object element : (Iterable) daylightAreas) {
            SolnoTix area = (SolnoTix) element;
            // When the group has a BLE light, areas that are already among the group's own
            // daylight areas are excluded before the device check runs.
            if (!(GroupExtKt.hasBleLight(group) && group.getDaylightAreas().contains(area))) {
                otherAreas.add(element);
            }
        }
        List daylight = new ArrayList();
        Iterator iterator = otherAreas.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            if (!areaContainsDevice(device, (SolnoTix) element) && device.isNotContributorOnly()) {
                daylight.add(element);
            }
        }
        Collection areaItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(daylight, 10));
        for (Object element : daylight) {
            areaItems.add(new LightSchedule.DaylightSchedule(device.getLight(), (SolnoTix) element));
        }
        // Daylight schedules are placed before zone schedules, the order buildOptionsWithHeaders
        // also uses.
        return CollectionsKt.plus(areaItems, zoneItems);
    }

    /**
     * Builds up to three assignment choices in a fixed order. LightAssigned comes first when the
     * device is not contributor-only, then DeviceAssigned when any schedule target exists, then
     * exactly one unassign choice. DeviceAssigned carries whether any daylight schedule is among
     * the targets.
     */
    public static final List<LightAssignment> buildOptionList(TestableDevice device, Group group, List<SolnoTix> daylightAreas) {
        Intrinsics.checkNotNullParameter(device, "device");
        Intrinsics.checkNotNullParameter(group, "group");
        Intrinsics.checkNotNullParameter(daylightAreas, "daylightAreas");
        List sceneItems = buildSceneOptions(device, group, daylightAreas);
        List areaItems = buildAreaItems(device, group, daylightAreas);
        LightAssignment[] assignments = new LightAssignment[3];
        LightAssignment.LightAssigned lightAssigned = new LightAssignment.LightAssigned(device.getLight());
        assignments[0] = device.isNotContributorOnly() ? lightAssigned : null;
        boolean hasSolnoTix = false;
        for (Object item : areaItems) {
            if (item instanceof LightSchedule.DaylightSchedule) {
                hasSolnoTix = true;
                break;
            }
        }
        LightAssignment.DeviceAssigned deviceAssigned = new LightAssignment.DeviceAssigned(device, hasSolnoTix);
        assignments[1] = !areaItems.isEmpty() ? deviceAssigned : null;
        // buildSceneOptions always contains LightRemove, so a size of 1 means neither update nor
        // add applied; in that case LightUnassigned is offered, otherwise DeviceUnassigned.
        // Example: a contributor-only device gets scene size 1 and an empty area list, so the
        // result is just [LightUnassigned].
        assignments[2] = sceneItems.size() == 1 ? new LightAssignment.LightUnassigned(device.getLight()) : new LightAssignment.DeviceUnassigned(device);
        return CollectionsKt.listOfNotNull(assignments);
    }

    /**
     * Puts the commands header before one row per command. listOf is enough here because no slot
     * is ever null. An empty options list still yields the header alone.
     */
    public static final List<ListItem> buildFooterItems(List<? extends LightCommand> options) {
        Intrinsics.checkNotNullParameter(options, "options");
        SpreadBuilder builder = new SpreadBuilder(2);
        builder.add(new ListItem.RecentAndMatching(AppResourceIds.commandsHeader));
        Collection commandItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(options, 10));
        for (LightCommand option : options) {
            commandItems.add(new ListItem.NoReport(option, false));
        }
        builder.addSpread(commandItems.toArray(new ListItem.NoReport[0]));
        return CollectionsKt.listOf((ListItem[]) builder.toArray(new ListItem[builder.size()]));
    }

    /**
     * Returns LightRemove always. It adds LightUpdate when the device's light is not among the
     * group's lights, and LightAdd when it is among the lights of some given daylight area; both
     * of these also need isNotContributorOnly(). The result keeps the order remove, update, add.
     */
    public static final List<LightCommand> buildSceneOptions(TestableDevice device, Group group, List<SolnoTix> daylightAreas) {
        Intrinsics.checkNotNullParameter(device, "device");
        Intrinsics.checkNotNullParameter(group, "group");
        Intrinsics.checkNotNullParameter(daylightAreas, "daylightAreas");
        LightCommand[] commands = new LightCommand[3];
        commands[0] = new LightCommand.LightRemove(device.getLight());
        LightCommand.LightUpdate lightUpdate = new LightCommand.LightUpdate(device.getLight());
        commands[1] = isDeviceOutsideGroup(group, device) && device.isNotContributorOnly() ? lightUpdate : null;
        LightCommand.LightAdd lightAdd = new LightCommand.LightAdd(device.getLight());
        commands[2] = isDeviceInSolnoTix(device, daylightAreas) && device.isNotContributorOnly() ? lightAdd : null;
        return CollectionsKt.listOfNotNull(commands);
    }

    /**
     * True when some light in the zone has the same isMaster() value as the tag of the device's
     * light. A null tag or an empty zone gives false.
     */
    private static final boolean hasLightOfDeviceType(TestableDevice testableDevice, Zone zone) {
        Iterable $this$any$iv = zone.getLights();
        if (($this$any$iv instanceof Collection) && ((Collection) $this$any$iv).isEmpty()) {
            return false;
        }
        for (Object element$iv : $this$any$iv) {
            Light it = (Light) element$iv;
            LightType deviceTag = testableDevice.getLight().getDeviceTag();
            boolean z = true;
            if (deviceTag == null || it.getType().isMaster() != deviceTag.isMaster()) {
                z = false;
            }
            if (z) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gathers the MAC address of every light across all given areas and checks whether the device
     * light's MAC address is among them.
     */
    private static final boolean isDeviceInSolnoTix(TestableDevice testableDevice, List<SolnoTix> list) {
        Iterable $this$map$iv = list;
        Collection destination$iv$iv = new ArrayList(CollectionsKt.collectionSizeOrDefault($this$map$iv, 10));
        Iterator it = $this$map$iv.iterator();
        while (it.hasNext()) {
            Object item$iv$iv = it.next();
            SolnoTix p0 = (SolnoTix) item$iv$iv;
            Iterable $this$map$iv2 = p0.getLights();
            Collection destination$iv$iv2 = new ArrayList(CollectionsKt.collectionSizeOrDefault($this$map$iv2, 10));
            for (Object item$iv$iv2 : $this$map$iv2) {
                Light p1 = (Light) item$iv$iv2;
                destination$iv$iv2.add(RevisionRef.box(p1.getMacAddress()));
            }
            destination$iv$iv.add(destination$iv$iv2);
        }
        // Flattening merges the MAC lists of all areas, so an empty area list, or areas with no
        // lights, gives false.
        return CollectionsKt.flatten(destination$iv$iv).contains(RevisionRef.box(testableDevice.getLight().getMacAddressValue()));
    }

    /**
     * True as soon as one light in the area has the MAC address of the device's light; an empty
     * area gives false.
     */
    private static final boolean areaContainsDevice(TestableDevice testableDevice, SolnoTix solnoTix) {
        Iterable $this$any$iv = solnoTix.getLights();
        if (($this$any$iv instanceof Collection) && ((Collection) $this$any$iv).isEmpty()) {
            return false;
        }
        for (Object element$iv : $this$any$iv) {
            Light it = (Light) element$iv;
            if (RevisionRef.equals_impl0(it.getMacAddress(), testableDevice.getLight().getMacAddressValue())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same match as areaContainsDevice, applied to the lights of a zone.
     */
    private static final boolean zoneContainsDevice(TestableDevice testableDevice, Zone zone) {
        Iterable $this$any$iv = zone.getLights();
        if (($this$any$iv instanceof Collection) && ((Collection) $this$any$iv).isEmpty()) {
            return false;
        }
        for (Object element$iv : $this$any$iv) {
            Light it = (Light) element$iv;
            if (RevisionRef.equals_impl0(it.getMacAddress(), testableDevice.getLight().getMacAddressValue())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Searches the group's lights for the MAC address of the device's light. obj stays null only
     * when the loop ends without a match, so an empty group counts as outside.
     */
    private static final boolean isDeviceOutsideGroup(Group group, TestableDevice testableDevice) {
        Object obj;
        Iterator it = ((Iterable) group.getLights()).iterator();
        while (true) {
            if (it.hasNext()) {
                obj = it.next();
                Light it2 = (Light) obj;
                if (RevisionRef.equals_impl0(it2.getMacAddress(), testableDevice.getLight().getMacAddressValue())) {
                    break;
                }
            } else {
                obj = null;
                break;
            }
        }
        return obj == null;
    }
}
