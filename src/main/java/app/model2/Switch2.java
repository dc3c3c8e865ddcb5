/*
 * Immutable switch identified by a numeric id and a required SwitchType. Equality and hashing
 * cover both. Through SwitchType they depend on its id, name, brand, model and representation, not
 * its label.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

public final class Switch2 {
    private final long id;
    private final SwitchType type;

    public Switch2(long id2, SwitchType type2) {
        // A null type fails here before any field is set.
        Intrinsics.checkNotNullParameter(type2, "type");
        this.id = id2;
        this.type = type2;
    }

    public final long getId() {
        return this.id;
    }

    public final SwitchType getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Switch2)) {
            return false;
        }
        Switch2 switchR = (Switch2) other;
        return this.id == switchR.id ? Intrinsics.areEqual((Object) this.type, (Object) switchR.type) : false;
    }

    @Override
    public int hashCode() {
        return (Long.hashCode(this.id) * 31) + this.type.hashCode();
    }

    @Override
    public String toString() {
        long j = this.id;
        SwitchType switchType = this.type;
        // The printed label is Switch, not the class name.
        return "Switch(id=" + j + ", type=" + switchType + ")";
    }
}
