/*
 * Adapts a Group to SchemeSource. The scheme name and version are read from the group's reference
 * light on every call, so they follow whatever reference light the group reports at that moment.
 */
package app.calls;

import com.rensabex.talsania.core.Version;
import com.rensabex.talsania.core.data.Group;

import kotlin.jvm.internal.Intrinsics;

public final class GroupScheme implements SchemeSource {
    private final Group group;

    public GroupScheme(Group group) {
        Intrinsics.checkNotNullParameter(group, "group");
        this.group = group;
    }

    @Override // app.calls.SchemeSource
    public Version getScheme() {
        return this.group.getReferenceLight().getSchemeVersion();
    }

    @Override // app.calls.SchemeSource
    public String getName() {
        return this.group.getReferenceLight().getSchemeName();
    }
}
