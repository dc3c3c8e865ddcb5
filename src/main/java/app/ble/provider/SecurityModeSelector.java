/*
 * Maps a SecurityMode to one of two providers fixed at construction: the hybrid one for
 * IF_OPERATIONAL and the default one for DEFAULT. The same two instances are returned on every
 * call, and no new provider is created.
 */
package app.ble.provider;

import com.rensabex.talsania.ble2core.internal.atomble.TypeProvidedAtombleProvider;
import com.rensabex.talsania.core.ble.SecurityMode;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public final class SecurityModeSelector implements ProviderSelector {

    private final TypeProvidedAtombleProvider defaultProvider;
    private final TypeProvidedAtombleProvider hybridProvider;

    public SecurityModeSelector(
            TypeProvidedAtombleProvider defaultConstantSecurityAtombleTypeProvider,
            TypeProvidedAtombleProvider hybridSecurityConstantAtombleTypeProvider) {

        Intrinsics.checkNotNullParameter(defaultConstantSecurityAtombleTypeProvider, "defaultConstantSecurityAtombleTypeProvider");
        Intrinsics.checkNotNullParameter(hybridSecurityConstantAtombleTypeProvider, "hybridSecurityConstantAtombleTypeProvider");
        this.defaultProvider = defaultConstantSecurityAtombleTypeProvider;
        this.hybridProvider = hybridSecurityConstantAtombleTypeProvider;
    }

    @Override
    public AtombleProvider select(SecurityMode securityMode) {
        // A null mode is rejected here with the parameter name. Without this check, the switch
        // would fail on it with a bare NullPointerException.
        Intrinsics.checkNotNullParameter(securityMode, "securityMode");

        switch (securityMode) {
            case IF_OPERATIONAL:
                return hybridProvider;
            case DEFAULT:
                return defaultProvider;
            // Any SecurityMode constant without a case above ends in NoWhenBranchMatchedException
            // rather than a fallback provider.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
