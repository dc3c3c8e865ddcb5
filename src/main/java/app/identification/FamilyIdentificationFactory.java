/*
 * Builds the light-level identification use case. It wraps a group identification from
 * GroupIdentificationFactory in DefaultFamilyIdentificationUseCaseC, together with the given
 * dispatchers.
 */
package app.identification;

import com.rensabex.talsania.components.usecase.identification.DefaultFamilyIdentificationUseCaseC;

import app.di2.DispatcherSourceSet;

import app.repository2.TalsaNiaRepository;

import kotlin.jvm.internal.Intrinsics;

public abstract class FamilyIdentificationFactory {
    public static final LightIdentification create(TalsaNiaRepository talsaNiaRepository, DispatcherSourceSet dispatcherSourceSet, boolean forceExclusiveMode) {
        Intrinsics.checkNotNullParameter(talsaNiaRepository, "sdk");
        Intrinsics.checkNotNullParameter(dispatcherSourceSet, "dispatchers");
        // forceExclusiveMode passes through unchanged and picks the exclusive or default delegate
        // underneath.
        return new DefaultFamilyIdentificationUseCaseC(GroupIdentificationFactory.create(talsaNiaRepository, forceExclusiveMode), dispatcherSourceSet);
    }
}
