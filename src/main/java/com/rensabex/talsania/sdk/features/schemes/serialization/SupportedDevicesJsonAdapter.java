/*
 * Converts SupportedDevices objects to and from a JSON object with the keys "payload" and "id".
 * fromJson reads whichever keys are present and records which ones it saw in a bit mask. If both
 * were seen, it calls the two-argument constructor directly; otherwise it calls a reflective
 * constructor that also takes the mask, so missing parameters get their defaults. That reflective
 * constructor is looked up once and kept in a field shared by all calls. toJson always writes both
 * keys, payload first.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;
import kotlin.jvm.internal.Intrinsics;

public final class SupportedDevicesJsonAdapter extends JsonAdapter<SupportedDevices> {
  private final JsonReader.Options options;

  private final JsonAdapter<Payload> payloadAdapter;

  private final JsonAdapter<String> idAdapter;

  /**
   * Holds the result of the reflective lookup. It is volatile so a constructor stored by one
   * thread is seen whole by others; threads that race on the first lookup each store an equivalent
   * constructor.
   */
  private volatile Constructor<SupportedDevices> constructorCache;

  public SupportedDevicesJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options options;
    options = JsonReader.Options.of("payload", "id");
    Intrinsics.checkNotNullExpressionValue(options, "of(...)");
    this.options = options;
    JsonAdapter<Payload> adapter;
    adapter = moshi.adapter(Payload.class, SetsKt.emptySet(), "payload");
    Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
    this.payloadAdapter = adapter;
    JsonAdapter<String> adapter1;
    adapter1 = moshi.adapter(String.class, SetsKt.emptySet(), "id");
    Intrinsics.checkNotNullExpressionValue(adapter1, "adapter(...)");
    this.idAdapter = adapter1;
  }

  @Override
  public SupportedDevices fromJson(JsonReader reader) throws IOException {
    // Every throwable, including checked reflection exceptions, is rethrown unchanged through
    // sneakyThrow.
    try {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      Payload payload;
      payload = null;
      String id;
      id = null;
      // Each bit is cleared once its property has been read.
      int mask;
      mask = -1;
      for (; reader.hasNext();) {
        int index;
        index = reader.selectName(this.options);
        if (index != -1) {
          if (index != 0) {
            if (index != 1) continue;
            // Neither value is null-checked, so a JSON null counts as present and clears its bit.
            id = this.idAdapter.fromJson(reader);
            mask = mask & -3;
            continue;
          }
          payload = this.payloadAdapter.fromJson(reader);
          mask = mask & -2;
          continue;
        }
        reader.skipName();
        reader.skipValue();
      }
      reader.endObject();
      // -4 is -1 with bits 0 and 1 cleared, which means both keys were seen. If only "payload" was
      // read, the mask is -1 & -2 = -2, and bit 1 stays set for "id".
      if (mask == -4) {
        return new SupportedDevices(payload, id);
      } else {
        // Missing properties are filled in by the constructor that takes the defaults mask.
        Constructor<SupportedDevices> constructor;
        constructor = this.constructorCache;
        if (constructor == null) {
          // The last parameter type is Moshi's default-constructor marker. The lookup throws if
          // SupportedDevices declares no constructor with this exact signature.
          constructor = SupportedDevices.class.getDeclaredConstructor(Payload.class, String.class, int.class, Util.DEFAULT_CONSTRUCTOR_MARKER);
          this.constructorCache = constructor;
          Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
        }

        // The marker argument is passed as null, and the mask tells the constructor which of the
        // two arguments to replace.
        Object instance = constructor.newInstance(payload, id, mask, (Object)null);
        Intrinsics.checkNotNullExpressionValue(instance, "newInstance(...)");
        return (SupportedDevices) instance;
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void toJson(JsonWriter writer, SupportedDevices devices) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (devices == null)
    throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("payload");
    this.payloadAdapter.toJson(writer, devices.getPayload());
    writer.name("id");
    this.idAdapter.toJson(writer, devices.getId());
    writer.endObject();
  }

  @Override
  public String toString() {
    String string;
    // Capacity 38: 21 characters for the prefix, 16 for "SupportedDevices" and 1 for ")".
    StringBuilder builder = new StringBuilder(38);
    builder.append("GeneratedJsonAdapter(");
    builder.append("SupportedDevices");
    builder.append(')');
    string = builder.toString();
    Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
    return string;
  }

  // Rethrows any exception unchanged, checked ones included.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the compiler accepts the throw without a throws
    // clause for checked types. The return type lets callers write "throw sneakyThrow(...)".
    throw (T) thrown;
  }
}
