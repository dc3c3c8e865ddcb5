/*
 * Adapts a SchemeFactory to the SchemeResolver interface so that resolving a string input yields a
 * DefinitionScheme built by the factory.
 */
package app.scheme.parsing;

import com.rensabex.talsania.sdk.features.schemes.serialization.DefinitionScheme;

import app.schemes.SchemeFactory;
import app.schemes.SchemeResolver;

import kotlin.jvm.internal.Intrinsics;

public final class DefinitionSchemeAdapter implements SchemeResolver {
    private final SchemeFactory parser;

    public DefinitionSchemeAdapter(SchemeFactory schemeFactory) {
        Intrinsics.checkNotNullParameter(schemeFactory, "parser");
        this.parser = schemeFactory;
    }

    @Override
    public DefinitionScheme resolve(String str) {
        Intrinsics.checkNotNullParameter(str, "input");
        // Parsing and its failures belong to the factory; only null input is rejected here.
        return this.parser.createDefinitionScheme(str);
    }
}
