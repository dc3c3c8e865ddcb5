/*
 * Assembles a GroupIdentification from a delegate chosen by one flag and a behavior backed by the
 * repository.
 */
package app.identification;

import com.rensabex.talsania.components.usecase.identification.DefaultIdentification;
import com.rensabex.talsania.components.usecase.identification.ExclusiveIdentification;

import app.repository2.TalsaNiaRepository;

import kotlin.jvm.internal.Intrinsics;

public abstract class GroupIdentificationFactory {
    public static final GroupIdentification create(TalsaNiaRepository talsaNiaRepository, boolean forceExclusiveMode) {
        Intrinsics.checkNotNullParameter(talsaNiaRepository, "sdk");
        // true selects ExclusiveIdentification and false selects DefaultIdentification. Either way
        // the behavior is a new SdkZoneGroupBehavior over the given repository, and each call
        // builds new objects.
        return new DelegatingIdentification(forceExclusiveMode ? new ExclusiveIdentification(null, 1, null) : new DefaultIdentification(), new SdkZoneGroupBehavior(talsaNiaRepository));
    }
}
