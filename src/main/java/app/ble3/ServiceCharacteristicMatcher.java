/*
 * Predicate over discovered services that answers whether a given characteristic spec is present.
 * It picks the first service whose UUID equals the spec's service UUID, then searches only that
 * service's characteristics by UUID. Instance ids are compared only when the spec supplies them.
 */
package app.ble3;

import java.util.List;

import app.ble.device.BluetoothCharacteristicSpec;
import app.ble.device.Characteristic;
import app.ble.device.GattService;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceCharacteristicMatcher implements Function1<List<GattService>, Boolean> {
    private final BluetoothCharacteristicSpec characteristic;

    public ServiceCharacteristicMatcher(BluetoothCharacteristicSpec characteristic) {
        Intrinsics.checkNotNullParameter(characteristic, "characteristic");
        this.characteristic = characteristic;
    }

    public final Boolean hasMatchingCharacteristic(List<GattService> services) {
        Intrinsics.checkNotNullParameter(services, "services");
        // First service whose UUID matches and, when an instance id is given, whose instance id matches too
        GattService matchedService = null;
        for (GattService service : services) {
            if (Intrinsics.areEqual(service.getUuid(), this.characteristic.getService().getUuid())) {
                Integer serviceInstanceId = this.characteristic.getService().getInstanceId();
                // A null instance id in the spec matches any service instance; for example, spec
                // instance 1 skips a service with instance 0 and keeps looking.
                if (serviceInstanceId != null ? serviceInstanceId.equals(Integer.valueOf(service.getInstanceId())) : true) {
                    matchedService = service;
                    break;
                }
            }
        }
        boolean result = false;
        if (matchedService != null) {
            // Only the first matching service is searched: with two same-UUID services and no
            // instance id, a characteristic found only in the second reports false.
            List<Characteristic> characteristics2 = matchedService.getCharacteristics();
            // A null characteristic list yields false, as do no matching service and an empty
            // service list.
            if (characteristics2 != null) {
                boolean found = false;
                for (Characteristic candidate : characteristics2) {
                    if (Intrinsics.areEqual(candidate.getUuid(), this.characteristic.getUuid())) {
                        Integer instanceId = this.characteristic.getInstanceId();
                        if (instanceId != null ? instanceId.equals(Integer.valueOf(candidate.getInstanceId())) : true) {
                            found = true;
                            break;
                        }
                    }
                }
                result = found;
            }
        }
        return Boolean.valueOf(result);
    }

    /**
     * Lets the matcher be passed wherever a one-argument function from services to Boolean is
     * expected.
     */
    @Override
    public Boolean invoke(List<GattService> obj) {
        return hasMatchingCharacteristic(obj);
    }
}
