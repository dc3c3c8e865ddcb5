/*
 * Groups everything shown for one zone: the zone's own row, its lights, switches, sensors,
 * gateways and daylight areas, an optional devices divider, whether the zone is expanded, and an
 * optional banner. The five lists are untyped and must be non-null, while the divider and banner
 * may be null. getHeader and getNotice return the same objects as getZoneItem and getBanner under
 * other names. Equality and hashing cover all nine fields, so two containers holding the same
 * devices still differ when only one is expanded.
 */
package app.model2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ZoneContainer {
    private final ZoneListItem.ZoneItem zoneItem;
    private final List lights;
    private final List switches;
    private final List sensors;
    private final List gateways;
    private final List daylightAreas;
    private final ZoneListItem.ZoneDevicesDivider devicesDivider;
    private final boolean isExpanded;
    private final ZoneListItem.GroupDetailsBanner banner;

    /**
     * Throws on a null zone item or any null list but accepts a null divider or banner. The lists
     * are stored as passed, with no copy.
     */
    public ZoneContainer(ZoneListItem.ZoneItem zoneItem, List lights, List switches, List sensors, List gateways, List daylightAreas, ZoneListItem.ZoneDevicesDivider devicesDivider, boolean isExpanded,
                         ZoneListItem.GroupDetailsBanner banner) {
        Intrinsics.checkNotNullParameter(zoneItem, "zoneItem");
        Intrinsics.checkNotNullParameter(lights, "lights");
        Intrinsics.checkNotNullParameter(switches, "switches");
        Intrinsics.checkNotNullParameter(sensors, "sensors");
        Intrinsics.checkNotNullParameter(gateways, "gateways");
        Intrinsics.checkNotNullParameter(daylightAreas, "daylightAreas");
        this.zoneItem = zoneItem;
        this.lights = lights;
        this.switches = switches;
        this.sensors = sensors;
        this.gateways = gateways;
        this.daylightAreas = daylightAreas;
        this.devicesDivider = devicesDivider;
        this.isExpanded = isExpanded;
        this.banner = banner;
    }

    public final ZoneListItem.GroupDetailsBanner getBanner() {
        return banner;
    }

    public final List getDaylightAreas() {
        return daylightAreas;
    }

    public final ZoneListItem.ZoneDevicesDivider getDevicesDivider() {
        return devicesDivider;
    }

    public final List getGateways() {
        return gateways;
    }

    /**
     * Returns the stored list itself, so callers see the same object the constructor received.
     */
    public final List getLights() {
        return lights;
    }

    public final List getSensors() {
        return sensors;
    }

    public final List getSwitches() {
        return switches;
    }

    public final ZoneListItem.ZoneItem getZoneItem() {
        return zoneItem;
    }

    /** The zone's row, under the name the group details screen reads. */
    public final ZoneListItem.ZoneItem getHeader() {
        return zoneItem;
    }

    /** The banner the lights page shows above the zone. */
    public final ZoneListItem.GroupDetailsBanner getNotice() {
        return banner;
    }

    public final boolean isExpanded() {
        return isExpanded;
    }

    /**
     * Checks fields in declaration order and stops at the first difference. Lists compare by their
     * own equals, and nulls match only nulls.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ZoneContainer)) {
            return false;
        }
        ZoneContainer that = (ZoneContainer) other;
        if (!Intrinsics.areEqual(zoneItem, that.zoneItem)) {
            return false;
        }
        if (!Intrinsics.areEqual(lights, that.lights)) {
            return false;
        }
        if (!Intrinsics.areEqual(switches, that.switches)) {
            return false;
        }
        if (!Intrinsics.areEqual(sensors, that.sensors)) {
            return false;
        }
        if (!Intrinsics.areEqual(gateways, that.gateways)) {
            return false;
        }
        if (!Intrinsics.areEqual(daylightAreas, that.daylightAreas)) {
            return false;
        }
        if (!Intrinsics.areEqual(devicesDivider, that.devicesDivider)) {
            return false;
        }
        if (isExpanded != that.isExpanded) {
            return false;
        }
        if (!Intrinsics.areEqual(banner, that.banner)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the nine fields with factor 31 in the same order as equals, and a null divider or
     * banner adds 0. isExpanded adds Boolean.hashCode, which is 1231 for true and 1237 for false.
     * Toggling it alone therefore shifts the final hash by 6*31 = 186.
     */
    @Override
    public int hashCode() {
        int zoneHashCode = zoneItem.hashCode();
        int result = zoneHashCode * 31;
        int lightsHashCode = lights.hashCode();
        result += lightsHashCode;
        result *= 31;
        int switchesHashCode = switches.hashCode();
        result += switchesHashCode;
        result *= 31;
        int sensorsHashCode = sensors.hashCode();
        result += sensorsHashCode;
        result *= 31;
        int gatewaysHashCode = gateways.hashCode();
        result += gatewaysHashCode;
        result *= 31;
        int daylightAreasHashCode = daylightAreas.hashCode();
        result += daylightAreasHashCode;
        result *= 31;
        result += devicesDivider == null ? 0 : devicesDivider.hashCode();
        result *= 31;
        int isExpandedHashCode = Boolean.hashCode(isExpanded);
        result += isExpandedHashCode;
        result *= 31;
        return result + (banner != null ? banner.hashCode() : 0);
    }

    /**
     * Prints every field, and a null divider or banner appears as the text null.
     */
    public String toString() {
        return
                "ZoneContainer(zoneItem=" +
                zoneItem +
                ", lights=" +
                lights +
                ", switches=" +
                switches +
                ", sensors=" +
                sensors +
                ", gateways=" +
                gateways +
                ", daylightAreas=" +
                daylightAreas +
                ", devicesDivider=" +
                devicesDivider +
                ", isExpanded=" +
                isExpanded +
                ", banner=" +
                banner +
                ")";
    }
}
