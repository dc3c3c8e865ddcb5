/*
 * Immutable switch type with id, name, brand, model and a SwitchTypeRepresentation, all required,
 * plus a display label built once in the constructor. getTitle and getSwitchType return the label
 * and the representation under other names. equals and hashCode cover the five stored inputs but
 * not the label, which is derived from them.
 */
package app.model2;

import com.rensabex.talsania.ui.models.SwitchTypeRepresentation;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SwitchType {
    private final String brand;
    private final long id;
    /**
     * Built from brand, name and model in that order, skipping any part that is empty or
     * whitespace only. For example, brand "  ", name "N" and model "M" give "N M". Unlike
     * GatewayType, whitespace-only parts are dropped. The -1 limit means the "..." marker never
     * appears.
     */
    private final String label;

    private final String model;

    private final String name;
    private final SwitchTypeRepresentation representation;

    public SwitchType(long id2, String name, String brand2, String model, SwitchTypeRepresentation representation2) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(brand2, "brand");
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(representation2, "representation");
        this.id = id2;
        this.name = name;
        this.brand = brand2;
        this.model = model;
        this.representation = representation2;
        // Blank parts are dropped before joining
        this.label = CollectionsKt.joinToString(CollectionsKt.listOfNotNull(StringsKt.isBlank(brand2) ? null : brand2, StringsKt.isBlank(name) ? null : name, StringsKt.isBlank(model) ? null : model), " ", "", "", -1, "...", null);
    }

    public final String getLabel() {
        return this.label;
    }

    /** The label and the representation, under the names the switch rows read. */
    public final String getTitle() {
        return getLabel();
    }

    public final SwitchTypeRepresentation getSwitchType() {
        return getRepresentation();
    }

    public final long getId() {
        return this.id;
    }

    public final SwitchTypeRepresentation getRepresentation() {
        return this.representation;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SwitchType)) {
            return false;
        }
        SwitchType switchType = (SwitchType) other;
        // After the ids agree, name, brand and model use null-safe equals, and the representation
        // is compared by reference with ==.
        return this.id == switchType.id ? !(Intrinsics.areEqual((Object) this.name, (Object) switchType.name) ^ true) && !(Intrinsics.areEqual((Object) this.brand, (Object) switchType.brand) ^ true) && !(Intrinsics.areEqual((Object) this.model, (Object) switchType.model) ^ true) && this.representation == switchType.representation : false;
    }

    @Override
    public int hashCode() {
        // Five-step hash with multiplier 31 over id, name, brand, model and representation, the
        // same fields equals compares.
        return (((((((Long.hashCode(this.id) * 31) + this.name.hashCode()) * 31) + this.brand.hashCode()) * 31) + this.model.hashCode()) * 31) + this.representation.hashCode();
    }

    @Override
    public String toString() {
        long j = this.id;
        String str = this.name;
        String str2 = this.brand;
        String str3 = this.model;
        SwitchTypeRepresentation switchTypeRepresentation = this.representation;
        return "SwitchType(id=" + j + ", name=" + str + ", brand=" + str2 + ", model=" + str3 + ", representation=" + switchTypeRepresentation + ")";
    }
}
