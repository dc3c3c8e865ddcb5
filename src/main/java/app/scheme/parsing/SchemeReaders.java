/*
 * Static factories that wrap a SchemeFactory in a resolver for either definition schemes or
 * gateway-tool schemes.
 */
package app.scheme.parsing;

import app.schemes.SchemeFactory;
import app.schemes.SchemeResolver;

import kotlin.jvm.internal.Intrinsics;

public abstract class SchemeReaders {
    public static final SchemeResolver createDefinitionSchemeReader(SchemeFactory schemeFactory) {
        Intrinsics.checkNotNullParameter(schemeFactory, "<this>");
        // Every call returns a new adapter holding the same factory; a null factory is rejected
        // first.
        return new DefinitionSchemeAdapter(schemeFactory);
    }

    public static final SchemeResolver createGatewayToolSchemeReader(SchemeFactory schemeFactory) {
        Intrinsics.checkNotNullParameter(schemeFactory, "<this>");
        return new GatewayToolSchemeAdapter(schemeFactory);
    }
}
