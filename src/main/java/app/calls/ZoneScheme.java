/*
 * Adapts a Zone to SchemeSource, as GroupScheme does for groups. The scheme name and version are
 * read from the zone's reference light on each call rather than cached.
 */
package app.calls;

import com.rensabex.talsania.core.Version;
import com.rensabex.talsania.core.data.Zone;

import kotlin.jvm.internal.Intrinsics;

public final class ZoneScheme implements SchemeSource {
    private final Zone zone;

    public ZoneScheme(Zone zone) {
        Intrinsics.checkNotNullParameter(zone, "zone");
        this.zone = zone;
    }

    @Override // app.calls.SchemeSource
    public Version getScheme() {
        return this.zone.getReferenceLight().getSchemeVersion();
    }

    @Override // app.calls.SchemeSource
    public String getName() {
        return this.zone.getReferenceLight().getSchemeName();
    }
}
