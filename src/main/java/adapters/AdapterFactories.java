package adapters;

import com.rensabex.talsania.backup.core.moshi.Nested;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

/**
 * Adapter factories of the backup's Moshi (MoshiHolder).
 */
public abstract class AdapterFactories {

    /**
     * Values qualified with @Nested (the incomplete devices of the project metadata) travel as a
     * JSON document inside a string, since every value of a node's metadata is a string. Null
     * stays null.
     */
    public static final class Factory implements JsonAdapter.Factory {
        @Override
        public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
            Set<? extends Annotation> rest = Types.nextAnnotations(annotations, Nested.class);
            if (rest == null) {
                return null;
            }
            final JsonAdapter<Object> delegate = moshi.adapter(type, rest);
            return new JsonAdapter<Object>() {
                @Override
                public Object fromJson(JsonReader reader) throws IOException {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        return reader.nextNull();
                    }
                    return delegate.fromJson(reader.nextString());
                }

                @Override
                public void toJson(JsonWriter writer, Object value) throws IOException {
                    writer.value(value == null ? null : delegate.toJson(value));
                }
            };
        }
    }
}
