/*
 * Builds the suspending single-address identification use case. It wraps the result of
 * MacIdentificationFactory in DefaultSingleIdentificationUseCaseC with the given dispatchers.
 */
package app.identification;

import com.rensabex.talsania.components.usecase.identification.DefaultSingleIdentificationUseCaseC;

import app.di2.DispatcherSourceSet;

import app.repository2.TalsaNiaRepository;

import kotlin.jvm.internal.Intrinsics;

public abstract class SingleIdentificationFactory {
    // Applies the default arguments selected by the bit mask before delegating to create.
    public static SuspendMacIdentification create$default(TalsaNiaRepository talsaNiaRepository, DispatcherSourceSet dispatcherSourceSet, boolean forceExclusiveMode, boolean usePlainBehavior, int mask, Object marker) {
        // When bit 4 is set, forceExclusiveMode becomes true whatever was passed.
        if ((mask & 4) != 0) {
            forceExclusiveMode = true;
        }
        // Only bits 4 and 8 are tested. Mask 12 gives exclusive mode with the non-plain behavior,
        // and mask 8 keeps the passed forceExclusiveMode but forces usePlainBehavior to false.
        if ((mask & 8) != 0) {
            usePlainBehavior = false;
        }
        return create(talsaNiaRepository, dispatcherSourceSet, forceExclusiveMode, usePlainBehavior);
    }

    public static final SuspendMacIdentification create(TalsaNiaRepository talsaNiaRepository, DispatcherSourceSet dispatcherSourceSet, boolean forceExclusiveMode, boolean usePlainBehavior) {
        Intrinsics.checkNotNullParameter(talsaNiaRepository, "sdk");
        Intrinsics.checkNotNullParameter(dispatcherSourceSet, "dispatchers");
        // Both flags pass unchanged to MacIdentificationFactory, which picks the delegate and the
        // behavior.
        return new DefaultSingleIdentificationUseCaseC(MacIdentificationFactory.create(talsaNiaRepository, forceExclusiveMode, usePlainBehavior), dispatcherSourceSet);
    }
}
