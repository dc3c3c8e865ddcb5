/*
 * Maps each identification target onto the repository's matching call and returns that Completable
 * unchanged. Groups are addressed by getGroupId, lights by their MAC address, and zones by the raw
 * value inside getId. Every method null-checks its argument first, and the class holds only the
 * repository reference.
 */
package app.identification;

import com.rensabex.talsania.core.data.Group;
import com.rensabex.talsania.core.data.Light;
import com.rensabex.talsania.core.data.Zone;

import io.reactivex.rxjava3.core.Completable;

import app.repository2.TalsaNiaRepository;

import kotlin.jvm.internal.Intrinsics;

public final class SdkZoneGroupBehavior implements IdentificationBehavior {
    private final TalsaNiaRepository sdk;

    public SdkZoneGroupBehavior(TalsaNiaRepository talsaNiaRepository) {
        Intrinsics.checkNotNullParameter(talsaNiaRepository, "sdk");
        this.sdk = talsaNiaRepository;
    }

    @Override // app.identification.IdentificationBehavior
    public Completable stopGroup(Group group) {
        Intrinsics.checkNotNullParameter(group, "group");
        return this.sdk.stopGroupIdentify(group.getGroupId());
    }

    @Override // app.identification.IdentificationBehavior
    public Completable startGroup(Group group) {
        Intrinsics.checkNotNullParameter(group, "group");
        return this.sdk.startGroupIdentify(group.getGroupId());
    }

    @Override // app.identification.IdentificationBehavior
    public Completable stopLight(Light light) {
        Intrinsics.checkNotNullParameter(light, "light");
        // Light identification reuses the repository's per-address calls, the same ones the
        // address behaviors use.
        return this.sdk.stopIdentify(light.getMacAddress());
    }

    @Override // app.identification.IdentificationBehavior
    public Completable startLight(Light light) {
        Intrinsics.checkNotNullParameter(light, "light");
        return this.sdk.startIdentify(light.getMacAddress());
    }

    @Override // app.identification.IdentificationBehavior
    public Completable startZone(Zone zone) {
        Intrinsics.checkNotNullParameter(zone, "zone");
        // getId returns a wrapper that getValue unwraps for startZoneIdentify. stopZone unwraps
        // the same way, so start and stop address the zone identically.
        return this.sdk.startZoneIdentify(zone.getId().getValue());
    }

    @Override // app.identification.IdentificationBehavior
    public Completable stopZone(Zone zone) {
        Intrinsics.checkNotNullParameter(zone, "zone");
        return this.sdk.stopZoneIdentify(zone.getId().getValue());
    }
}
