/*
 * Adapts a SchemeDefinition to SchemeSource. The id and firmware version are read once in the
 * constructor, and the getters return those stored values rather than asking the definition again.
 */
package app.calls;

import app.model3.SchemeDefinition;

import com.rensabex.talsania.core.Version;

import kotlin.jvm.internal.Intrinsics;

public final class DefinitionScheme2 implements SchemeSource {
    private final SchemeDefinition definition;
    private final String name;
    private final Version scheme;

    public DefinitionScheme2(SchemeDefinition definition) {
        Intrinsics.checkNotNullParameter(definition, "definition");
        this.definition = definition;
        this.name = definition.getId();
        this.scheme = definition.getFirmwareVersion();
    }

    @Override // app.calls.SchemeSource
    public Version getScheme() {
        return this.scheme;
    }

    @Override // app.calls.SchemeSource
    public String getName() {
        return this.name;
    }
}
