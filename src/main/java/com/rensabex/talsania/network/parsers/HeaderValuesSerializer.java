/*
 * Converts HeaderValues to and from a JSON list of strings through the adapter selected by the
 * ToList qualifier. Reading refuses a null or empty list; writing hands the held values straight
 * to the same delegate.
 */
package com.rensabex.talsania.network.parsers;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import app.payload.HeaderValues;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

public final class HeaderValuesSerializer {

    @FromJson
    public final HeaderValues fromJson(JsonReader reader, @com.rensabex.talsania.network.parsers.ToList JsonAdapter<List<String>> delegate) throws IOException {
        List values = delegate.fromJson(reader);

        Collection candidate = values;
        // For example, [] or a JSON null fails with IllegalArgumentException, while ["a"] gives a
        // one-element HeaderValues.
        boolean candidateCheck = candidate == null || candidate.isEmpty();
        if (candidateCheck) {
            String message = "Failed requirement.".toString();
            throw new IllegalArgumentException(message);
        }

        List values1 = values;
        return new HeaderValues(values1);
    }

    @ToJson
    public final void toJson(JsonWriter writer, HeaderValues payload, @com.rensabex.talsania.network.parsers.ToList JsonAdapter<List<String>> delegate) throws IOException {
        delegate.toJson(writer, payload.getValues());
    }
}
