package app.endpoint;

import com.rensabex.talsania.core.ble.Endpoint;
import com.rensabex.talsania.core.ble.IaReady;
import com.rensabex.talsania.core.data.Light;
import com.rensabex.talsania.core.data.LightType;

import java.util.List;

import app.ble.util.LightBleUtils;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Endpoint lists.
 */
public abstract class EndpointLists {

    /**
     * Gives:
     * - endpoint 64
     * - endpoint 80, if the device is compatible with Version12
     *
     * @param iaReady device to check compatibility of.
     * @return list of endpoints for connection.
     */
    public static final List connectionEndpoints(IaReady iaReady) {
        Intrinsics.checkNotNullParameter(iaReady, "<this>");
        // Two slots; the second one is filled only for devices compatible with Version12.
        Endpoint[] endpointArray = new Endpoint[2];
        endpointArray[0] = Endpoint.ENDPOINT_64;
        Endpoint endpoint;
        if (iaReady.isCompatibleWith(IaReady.Default.Version12.instance)) {
            endpoint = Endpoint.ENDPOINT_80;
        } else {
            endpoint = null;
        }
        endpointArray[1] = endpoint;
        return CollectionsKt.listOfNotNull(endpointArray);
    }

    /**
     * Gives:
     * - endpoint 64
     * - endpoint 67
     *
     * @return list of default endpoints.
     */
    public static final List defaultEndpoints() {
        // Fixed list, independent of any device.
        Endpoint[] endpointArray = new Endpoint[]{Endpoint.ENDPOINT_64, Endpoint.ENDPOINT_67};
        return CollectionsKt.listOf(endpointArray);
    }

    /**
     * Gives:
     * - endpoint 64
     * - endpoint 80, if the light is compatible with Version12
     * - endpoint 242, if the light type qualifies, is not MC_ENGINE and the light is compatible
     *   with Version13
     *
     * @see [LightBleUtils.lightBle]
     * @param light Light device to get endpoint list for.
     * @return list of endpoints for the light device.
     */
    public static final List lightEndpoints(Light light) {
        Intrinsics.checkNotNullParameter(light, "<this>");
        // Three slots: 64 always, 80 for Version12, 242 for qualifying SNS lights.
        Endpoint[] endpointArray = new Endpoint[3];
        endpointArray[0] = Endpoint.ENDPOINT_64;
        Endpoint endpoint;
        if (LightBleUtils.lightBle(light).isCompatibleWith(IaReady.Default.Version12.instance)) {
            endpoint = Endpoint.ENDPOINT_80;
        } else {
            endpoint = null;
        }
        endpointArray[1] = endpoint;
        Endpoint endpoint2 = null;
        // isSnsType is tested first, so lightBle is evaluated again only for SNS-type lights.
        // Endpoint 242 does not depend on Version12: an SNS light compatible with Version13 but
        // not Version12 still gets it in the third slot.
        if (light.getType().isSnsType() && LightBleUtils.lightBle(light).isCompatibleWith(IaReady.Default.Version13.instance) && light.getType() != LightType.MC_ENGINE) {
            endpoint2 = Endpoint.ENDPOINT_242;
        }
        endpointArray[2] = endpoint2;
        return CollectionsKt.listOfNotNull(endpointArray);
    }
}
