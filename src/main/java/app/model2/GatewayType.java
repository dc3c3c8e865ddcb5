/*
 * Immutable gateway type identified by id, name, brand and model, all required, with a display
 * label built once in the constructor. The label is derived only from those fields. Leaving it out
 * of equals, hashCode and toString therefore keeps them consistent.
 */
package app.model2;

import java.util.ArrayList;
import java.util.Collection;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class GatewayType {
    private final String brand;
    private final long id;
    private final String label;

    private final String model;

    private final String name;

    public GatewayType(long id2, String name, String brand2, String model) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(brand2, "brand");
        Intrinsics.checkNotNullParameter(model, "model");
        this.id = id2;
        this.name = name;
        this.brand = brand2;
        this.model = model;
        // Empty parts are dropped before joining
        Iterable parts = CollectionsKt.listOf(brand2, name, model);
        Collection nonEmptyParts = new ArrayList();
        for (Object part : parts) {
            if (((String) part).length() > 0) {
                nonEmptyParts.add(part);
            }
        }
        // Parts join in brand, name, model order with single spaces, and the -1 limit means no
        // truncation, so the "..." marker never appears. Only zero-length parts drop out: brand
        // "B", name "" and model "M" give "B M". A whitespace-only part such as " " stays and adds
        // extra spaces.
        this.label = CollectionsKt.joinToString(nonEmptyParts, " ", "", "", -1, "...", null);
    }

    public final String getLabel() {
        return this.label;
    }

    public final long getId() {
        return this.id;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GatewayType)) {
            return false;
        }
        GatewayType gatewayType = (GatewayType) other;
        // The id is compared first, and each negated XOR reduces to plain null-safe equality of
        // name, brand and model.
        return this.id == gatewayType.id ? !(Intrinsics.areEqual((Object) this.name, (Object) gatewayType.name) ^ true) && !(Intrinsics.areEqual((Object) this.brand, (Object) gatewayType.brand) ^ true) && !(Intrinsics.areEqual((Object) this.model, (Object) gatewayType.model) ^ true) : false;
    }

    @Override
    public int hashCode() {
        return (((((Long.hashCode(this.id) * 31) + this.name.hashCode()) * 31) + this.brand.hashCode()) * 31) + this.model.hashCode();
    }

    @Override
    public String toString() {
        long j = this.id;
        String str = this.name;
        String str2 = this.brand;
        String str3 = this.model;
        return "GatewayType(id=" + j + ", name=" + str + ", brand=" + str2 + ", model=" + str3 + ")";
    }
}
