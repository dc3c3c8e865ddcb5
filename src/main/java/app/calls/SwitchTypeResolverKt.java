/*
 * Resolves a SwitchType into commands for a given scheme. The transformer's call is executed
 * synchronously on the calling thread, and its SwitchTypeCommands result is mapped by the
 * SwitchSpecMapper. A null result from the transformer yields null rather than an empty list, so
 * callers must handle null.
 */
package app.calls;

import app.model3.SwitchType;
import app.model3.SwitchTypeCommands;
import app.spec.SwitchSpecMapper;

import com.rensabex.talsania.sdk.features.greenpower.SwitchTypeTransformer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class SwitchTypeResolverKt {
    public static final List resolveSwitchTypes(SwitchType switchType, SwitchTypeTransformer switchTypeTransformer, SchemeSource schemeResource, SwitchSpecMapper resolver) {
        Intrinsics.checkNotNullParameter(switchType, "<this>");
        Intrinsics.checkNotNullParameter(switchTypeTransformer, "switchTypeTransformer");
        Intrinsics.checkNotNullParameter(schemeResource, "schemeResource");
        Intrinsics.checkNotNullParameter(resolver, "resolver");
        SwitchTypeCommands switchTypeCommands = (SwitchTypeCommands) switchTypeTransformer.transform(switchType, schemeResource).execute();
        if (switchTypeCommands != null) {
            return resolver.toCommands(switchTypeCommands);
        }
        return null;
    }
}
