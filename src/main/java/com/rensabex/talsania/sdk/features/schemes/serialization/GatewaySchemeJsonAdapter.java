/*
 * Converts between GatewayScheme and a JSON object with keys Brand, SwitchType, Model and
 * AppVariant, accepted in any order with unknown keys skipped. No key is required, and null values
 * pass through unchecked. An int mask records whether AppVariant was read. If it was, fromJson
 * calls the four-argument constructor; otherwise it reflectively calls the default-argument
 * constructor so GatewayScheme supplies its own AppVariant value.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;

import kotlin.collections.SetsKt;
import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class GatewaySchemeJsonAdapter extends JsonAdapter<GatewayScheme> {

    private final JsonAdapter brandAdapter;

    private final JsonAdapter appVariantsAdapter;

    private final JsonReader.Options options;

    /**
     * Looked up lazily on the first object that lacks AppVariant. It is volatile so other threads
     * see the stored value, and a race only repeats the same reflective lookup.
     */
    private volatile Constructor constructorCache;

    public GatewaySchemeJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("Brand", "SwitchType", "Model", "AppVariant");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
        this.options = options;
        JsonAdapter stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "brand");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "adapter(...)");
        this.brandAdapter = stringAdapter;
        JsonAdapter stringListAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), SetsKt.emptySet(), "appVariants");
        Intrinsics.checkNotNullExpressionValue(stringListAdapter, "adapter(...)");
        this.appVariantsAdapter = stringListAdapter;
    }

    @Override
    public GatewayScheme fromJson(JsonReader reader) throws IOException {
        // Catches every throwable so that failures from reflection or from the nested adapters
        // leave through sneakyThrow without being wrapped.
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // Starts with all bits set; bit 3 (value 8) stands for the AppVariant parameter and is
            // cleared once that key is read.
            int mask = -1;
            String brand = null;
            String switchType = null;
            String model = null;
            List appVariants = null;
            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                if (index != -1) {
                    if (index == 0) {
                        brand = (String) this.brandAdapter.fromJson(reader);
                    } else if (index == 1) {
                        switchType = (String) this.brandAdapter.fromJson(reader);
                    } else if (index == 2) {
                        model = (String) this.brandAdapter.fromJson(reader);
                    } else if (index == 3) {
                        appVariants = (List) this.appVariantsAdapter.fromJson(reader);
                        // -1 & -9 = -9, which is every bit set except the one with value 8. The
                        // bit is cleared even when the adapter returns null, so null then reaches
                        // the constructor instead of the default.
                        mask &= -9;
                    }
                } else {
                    reader.skipName();
                    reader.skipValue();
                }
            }
            reader.endObject();
            // A mask of -9 means AppVariant was present, so the plain constructor is enough.
            if (mask == -9) {
                return new GatewayScheme(brand, switchType, model, appVariants);
            }
            // AppVariant was absent: use the synthetic constructor that applies its default value
            Constructor constructor = this.constructorCache;
            if (constructor == null) {
                // Takes the four fields plus the int mask and a marker parameter; a set bit in the
                // mask makes it substitute that parameter's default.
                constructor = GatewayScheme.class.getDeclaredConstructor(String.class, String.class, String.class, List.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorCache = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            // Here the mask is still -1, so bit 3 is set for appVariants, which is null; the
            // trailing null fills the marker parameter.
            Object instance = constructor.newInstance(brand, switchType, model, appVariants, Integer.valueOf(mask), null);
            Intrinsics.checkNotNullExpressionValue(instance, "newInstance(...)");
            return (GatewayScheme) instance;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, GatewayScheme value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null objects are refused; wrap the adapter with nullSafe() to write them.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("Brand");
        this.brandAdapter.toJson(writer, value_.getBrand());
        writer.name("SwitchType");
        this.brandAdapter.toJson(writer, value_.getSwitchType());
        writer.name("Model");
        this.brandAdapter.toJson(writer, value_.getModel());
        writer.name("AppVariant");
        this.appVariantsAdapter.toJson(writer, value_.getAppVariants());
        writer.endObject();
    }

    @Override
    public String toString() {
        // 35 is the exact length: 21 characters for "GeneratedJsonAdapter(", 13 for
        // "GatewayScheme" and 1 for ")".
        String string = new StringBuilder(35).append("GeneratedJsonAdapter(").append("GatewayScheme").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        return string;
    }

    // Rethrows any throwable without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the original throwable escape as-is; the caller's leading throw
        // only tells the compiler that the path ends.
        throw (T) thrown;
    }
}
