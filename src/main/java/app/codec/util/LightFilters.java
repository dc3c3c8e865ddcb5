/*
 * List helpers for lights, sensors and groups. Two filters drop every light or sensor that belongs
 * to any daylight area. Two more keep a group's lights by their type's master or slave flag. Two
 * map a group or zone to a ConfigurationTarget.
 */
package app.codec.util;

import app.config.model.ConfigurationTarget;
import app.model3.Sensor;

import com.rensabex.talsania.core.data.SolnoTix;
import com.rensabex.talsania.core.data.Group;
import com.rensabex.talsania.core.data.Light;
import com.rensabex.talsania.core.data.Zone;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public abstract class LightFilters {
    /**
     * Keeps input order and drops every element found, by equals, in any area's lights; with no
     * areas it returns every element in a new list. Example: areas with lights [A] and [B, C] turn
     * [A, D, C] into [D].
     */
    public static final List excludeDaylightLights(List list, List daylightAreas) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        Intrinsics.checkNotNullParameter(daylightAreas, "daylightAreas");
        Iterable iterable = list;
        Collection arrayList = new ArrayList();
        for (Object next : iterable) {
            Light light = (Light) next;
            // The areas' lights are gathered and flattened again for each element, so the cost
            // grows with list size times the total number of area lights.
            Iterable<SolnoTix> areas = daylightAreas;
            Collection areaLights = new ArrayList(CollectionsKt.collectionSizeOrDefault(areas, 10));
            for (SolnoTix area : areas) {
                areaLights.add(area.getLights());
            }
            if (!CollectionsKt.flatten(areaLights).contains(light)) {
                arrayList.add(next);
            }
        }
        return (List) arrayList;
    }

    /**
     * Works like excludeDaylightLights, matching against each area's sensors instead.
     */
    public static final List excludeDaylightSensors(List list, List daylightAreas) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        Intrinsics.checkNotNullParameter(daylightAreas, "daylightAreas");
        Iterable iterable = list;
        Collection arrayList = new ArrayList();
        for (Object next : iterable) {
            // Each element is cast to Sensor, so a list holding anything else throws
            // ClassCastException here.
            Sensor sensor = (Sensor) next;
            Iterable<SolnoTix> areas = daylightAreas;
            Collection areaSensors = new ArrayList(CollectionsKt.collectionSizeOrDefault(areas, 10));
            for (SolnoTix area : areas) {
                areaSensors.add(area.getSensors());
            }
            if (!CollectionsKt.flatten(areaSensors).contains(sensor)) {
                arrayList.add(next);
            }
        }
        return (List) arrayList;
    }

    public static final ConfigurationTarget.Group toGroupState(Group group) {
        Intrinsics.checkNotNullParameter(group, "<this>");
        // Every group maps to the one shared Group target; nothing in the group is read.
        return ConfigurationTarget.Group.INSTANCE;
    }

    public static final ConfigurationTarget.Zone toZoneState(Zone zone) {
        Intrinsics.checkNotNullParameter(zone, "<this>");
        // The zone target carries the zone's address.
        return new ConfigurationTarget.Zone(zone.getZoneAddress());
    }

    /**
     * Keeps, in order, the group's total lights whose type reports master.
     */
    public static final List<Light> getMasterLights(Group group) {
        Intrinsics.checkNotNullParameter(group, "<this>");
        // The elements are cast to Light in the loop, so anything else in the collection throws
        // ClassCastException.
        Iterable iterable = (Iterable) group.getTotalLights();
        Collection arrayList = new ArrayList();
        for (Object next : iterable) {
            if (((Light) next).getType().isMaster()) {
                arrayList.add(next);
            }
        }
        return (List) arrayList;
    }

    /**
     * Keeps, in order, the group's total lights whose type reports slave; this flag is checked
     * separately from the master flag.
     */
    public static final List<Light> getSlaveLights(Group group) {
        Intrinsics.checkNotNullParameter(group, "<this>");
        Iterable iterable = (Iterable) group.getTotalLights();
        Collection arrayList = new ArrayList();
        for (Object next : iterable) {
            if (((Light) next).getType().isSlave()) {
                arrayList.add(next);
            }
        }
        return (List) arrayList;
    }
}
