/*
 * Static helpers that wrap a Group or a Zone in the matching SchemeSource adapter after rejecting
 * a null receiver; each call creates a new wrapper.
 */
package app.calls;

import com.rensabex.talsania.core.data.Group;
import com.rensabex.talsania.core.data.Zone;

import kotlin.jvm.internal.Intrinsics;

public abstract class SchemeExtensionsKt {
    public static final GroupScheme toGroupScheme(Group group) {
        Intrinsics.checkNotNullParameter(group, "<this>");
        return new GroupScheme(group);
    }

    public static final ZoneScheme toZoneScheme(Zone zone) {
        Intrinsics.checkNotNullParameter(zone, "<this>");
        return new ZoneScheme(zone);
    }
}
