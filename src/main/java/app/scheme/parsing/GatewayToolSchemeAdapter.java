/*
 * Adapts a SchemeFactory to SchemeResolver, turning a string input into a GatewayToolScheme
 * through the factory.
 */
package app.scheme.parsing;

import com.rensabex.talsania.sdk.features.schemes.serialization.GatewayToolScheme;

import app.schemes.SchemeFactory;
import app.schemes.SchemeResolver;

import kotlin.jvm.internal.Intrinsics;

public final class GatewayToolSchemeAdapter implements SchemeResolver {
    private final SchemeFactory parser;

    public GatewayToolSchemeAdapter(SchemeFactory schemeFactory) {
        Intrinsics.checkNotNullParameter(schemeFactory, "parser");
        this.parser = schemeFactory;
    }

    @Override
    public GatewayToolScheme resolve(String str) {
        Intrinsics.checkNotNullParameter(str, "input");
        // Each call parses afresh with nothing cached, and bad input fails however the factory
        // fails.
        return this.parser.createGatewayToolScheme(str);
    }
}
