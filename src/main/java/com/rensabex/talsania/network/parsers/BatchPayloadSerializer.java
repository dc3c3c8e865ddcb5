/*
 * Converts between a JSON object and a BatchPayload, keeping the "body" member as raw JSON text
 * and every other member as a string-valued map. Reading parses the object with the map delegate,
 * takes out "body" and serializes it again with the Object delegate, then turns each remaining
 * value into a string. Writing reverses this: it parses the body text back into a value, puts it
 * under "body", and emits the whole map as raw JSON.
 */
package com.rensabex.talsania.network.parsers;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import app.payload.BatchPayload;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.Buffer;

import kotlin.collections.MapsKt;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

public final class BatchPayloadSerializer {

    @FromJson
    public final BatchPayload fromJson(JsonReader reader, JsonAdapter<Map<String, Object>> paramsDelegate,
                                       JsonAdapter<Object> intermediateDelegate) throws IOException {
        Map<String, Object> map = paramsDelegate.fromJson(reader);
        // A mutable copy is taken so that removing "body" leaves the delegate's own map untouched.
        Map<String, Object> params2 = map != null ? MapsKt.toMutableMap(map) : null;

        String body = intermediateDelegate.toJson(params2 != null ? params2.remove("body") : null);

        Map<String, String> mutableMap;
        if (params2 != null) {
            Map result = new LinkedHashMap(MapsKt.mapCapacity(params2.size()));
            for (Map.Entry<String, Object> entry : params2.entrySet()) {
                // String.valueOf turns every remaining value into text, so a number, a nested
                // object or a null value becomes its Java string form, for example null becomes
                // "null".
                result.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
            mutableMap = result;
        } else {
            mutableMap = MapsKt.emptyMap();
        }

        // A missing body is stored as the empty string, never as null.
        return new BatchPayload(mutableMap, body == null ? "" : body);
    }

    @ToJson
    public final void toJson(JsonWriter writer, BatchPayload payload, JsonAdapter<Map<String, Object>> paramsDelegate,
                             JsonAdapter<Object> intermediateDelegate) throws IOException {
        // An empty body adds no "body" key, which mirrors how fromJson maps a missing body to "".
        Object body = payload.getBody().length() > 0 ? intermediateDelegate.fromJson(payload.getBody()) : null;
        Map mutableMap = MapsKt.toMutableMap(payload.getParams());
        if (body != null) {
            mutableMap.put("body", body);
        }
        String json = paramsDelegate.toJson(mutableMap);
        Buffer buffer = new Buffer();
        Charset charset = StandardCharsets.UTF_8;
        buffer.writeString(json, charset);
        // Passing a Buffer to writer.value inserts the map's JSON as raw JSON instead of quoting
        // it as a string.
        writer.value(buffer);
    }
}
