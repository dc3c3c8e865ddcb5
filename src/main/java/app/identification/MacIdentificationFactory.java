/*
 * Assembles a MacIdentification from two independent choices: the delegate and the address
 * behavior.
 */
package app.identification;

import com.rensabex.talsania.components.usecase.identification.DefaultIdentification;
import com.rensabex.talsania.components.usecase.identification.ExclusiveIdentification;

import app.repository2.TalsaNiaRepository;

import kotlin.jvm.internal.Intrinsics;

public abstract class MacIdentificationFactory {
    public static final MacIdentification create(TalsaNiaRepository talsaNiaRepository, boolean forceExclusiveMode, boolean usePlainBehavior) {
        Intrinsics.checkNotNullParameter(talsaNiaRepository, "sdk");
        // The two flags give four combinations. For example, true, false pairs
        // ExclusiveIdentification with SdkAddressBehavior, while false, true pairs
        // DefaultIdentification with SdkPlainAddressBehavior.
        return new DelegatingSingleIdentification(forceExclusiveMode ? new ExclusiveIdentification(null, 1, null) : new DefaultIdentification(), usePlainBehavior ? new SdkPlainAddressBehavior(talsaNiaRepository) : new SdkAddressBehavior(talsaNiaRepository));
    }
}
