/*
 * Maps core lighting data to BLE destination models in two steps. First, each SolnoTix, Group,
 * Light or Zone is wrapped in its app.sdk.Destination subtype. Then the wrapper becomes the
 * matching Destination model, built from an address and the LightBleUtils encoding of the wrapped
 * object. getToBleModel picks the step-two converter by runtime type, so wrappers made elsewhere
 * take the same path. Two more helpers build BleLight summaries, each pairing a MAC address with a
 * name.
 */
package app.extensions;

import app.ble.util.LightBleUtils;
import app.core.model.Advertisement;
import app.core.model.BleLight;
import app.sdk.Destination.DaylightAreaDestination;
import app.sdk.Destination.DestinationVariant;
import app.sdk.Destination.LightDestination;
import app.sdk.Destination.ZoneDestination;
import app.model3.HybridIds;

import com.rensabex.talsania.core.ble.Destination;
import com.rensabex.talsania.core.data.SolnoTix;
import com.rensabex.talsania.core.data.Group;
import com.rensabex.talsania.core.data.Light;
import com.rensabex.talsania.core.data.Zone;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public abstract class BleModelMappers {
    /**
     * Going through the wrapper keeps one conversion path per type; toBleGroup likewise gets the
     * hybrid wrapper when the group has hybrid IDs.
     */
    public static final Destination.SolnoTix2 toBleSolnoTix(SolnoTix area) {
        Intrinsics.checkNotNullParameter(area, "<this>");
        return toBleSolnoTixModel(toSolnoTixWrapper(area));
    }

    public static final Destination.Group2 toBleGroup(Group group) {
        Intrinsics.checkNotNullParameter(group, "<this>");
        return toBleGroupModel(toGroupWrapper(group));
    }

    public static final Destination.Light2 toBleLight(Light light) {
        Intrinsics.checkNotNullParameter(light, "<this>");
        return toBleLightModel(toLightWrapper(light));
    }

    public static final Destination.Zone2 toBleZone(Zone zone) {
        Intrinsics.checkNotNullParameter(zone, "<this>");
        return toBleZoneModel(toZoneWrapper(zone));
    }

    /**
     * Uses the device name carried in the advertisement, while getToLightSummary uses the stored
     * light's name.
     */
    public static final BleLight advertisementToLightSummary(Advertisement advertisement) {
        Intrinsics.checkNotNullParameter(advertisement, "<this>");
        return new BleLight(advertisement.getMacAddress(), advertisement.getDeviceName());
    }

    public static final BleLight getToLightSummary(Light light) {
        Intrinsics.checkNotNullParameter(light, "<this>");
        return new BleLight(light.getMacAddress(), light.getName());
    }

    public static final Destination getToBleModel(app.sdk.Destination destination) {
        Intrinsics.checkNotNullParameter(destination, "<this>");
        // The checks run in this order. A SpecificDestination is also a DestinationVariant, so it
        // takes this group branch.
        if (destination instanceof DestinationVariant) {
            return toBleGroupModel((DestinationVariant) destination);
        }
        if (destination instanceof ZoneDestination) {
            return toBleZoneModel((ZoneDestination) destination);
        }
        if (destination instanceof DaylightAreaDestination) {
            return toBleSolnoTixModel((DaylightAreaDestination) destination);
        }
        if (destination instanceof LightDestination) {
            return toBleLightModel((LightDestination) destination);
        }
        // Any other Destination subtype fails here, with NoWhenBranchMatchedException.
        throw new NoWhenBranchMatchedException();
    }

    public static final Destination.Light2 toBleLightModel(LightDestination destination) {
        Intrinsics.checkNotNullParameter(destination, "<this>");
        // Built from the light's short address plus its LightBleUtils encoding.
        return new Destination.Light2(destination.getLight().getShortAddress(), LightBleUtils.lightBle(destination.getLight()));
    }

    public static final LightDestination toLightWrapper(Light light) {
        Intrinsics.checkNotNullParameter(light, "<this>");
        return new LightDestination(light);
    }

    public static final Destination.Group2 toBleGroupModel(DestinationVariant destination) {
        Intrinsics.checkNotNullParameter(destination, "<this>");
        // Reads only the group, so the hybrid IDs of a SpecificDestination never reach the BLE
        // model. Unlike the other three models, it gets no separate address.
        return new Destination.Group2(LightBleUtils.groupBle(destination.getGroup()));
    }

    public static final Destination.Zone2 toBleZoneModel(ZoneDestination destination) {
        Intrinsics.checkNotNullParameter(destination, "<this>");
        // Built from the zone address plus the zone's LightBleUtils encoding.
        return new Destination.Zone2(destination.getZone().getZoneAddress(), LightBleUtils.zoneBle(destination.getZone()));
    }

    public static final Destination.SolnoTix2 toBleSolnoTixModel(DaylightAreaDestination destination) {
        Intrinsics.checkNotNullParameter(destination, "<this>");
        // Built from the area address plus the SolnoTix encoding.
        return new Destination.SolnoTix2(destination.getSolnoTix().getAreaAddress(), LightBleUtils.solnoTixBle(destination.getSolnoTix()));
    }

    public static final DaylightAreaDestination toSolnoTixWrapper(SolnoTix area) {
        Intrinsics.checkNotNullParameter(area, "<this>");
        return new DaylightAreaDestination(area);
    }

    public static final ZoneDestination toZoneWrapper(Zone zone) {
        Intrinsics.checkNotNullParameter(zone, "<this>");
        return new ZoneDestination(zone);
    }

    public static final DestinationVariant toGroupWrapper(Group group) {
        Intrinsics.checkNotNullParameter(group, "<this>");
        HybridIds hybridIds = group.getHybridIds();
        DestinationVariant it = hybridIds != null ? toHybridGroupWrapper(group, hybridIds) : null;
        // toHybridGroupWrapper never returns null, so the plain wrapper is built only when
        // getHybridIds returns null.
        return it != null ? it : new DestinationVariant(group);
    }

    public static final DestinationVariant.SpecificDestination toHybridGroupWrapper(Group group, HybridIds hybridIds) {
        Intrinsics.checkNotNullParameter(group, "<this>");
        Intrinsics.checkNotNullParameter(hybridIds, "hybridIds");
        return new DestinationVariant.SpecificDestination(group, hybridIds);
    }

    // The wrappers and the BLE model under the names the sensor commissioning calls them by.

    public static final DestinationVariant toWrapper(Group group) { return toGroupWrapper(group); }

    /**
     * These overloads are chosen at compile time by argument type.
     */
    public static final ZoneDestination toWrapper(Zone zone) { return toZoneWrapper(zone); }

    public static final LightDestination toWrapper(Light light) { return toLightWrapper(light); }

    /**
     * Same dispatch as getToBleModel, and the same exception for unknown subtypes.
     */
    public static final Destination toBleModel(app.sdk.Destination destination) { return getToBleModel(destination); }
}
