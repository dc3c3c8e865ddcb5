/*
 * Holds one batch entry's details as a header map and a body string, and either may be null. The
 * annotation on the class makes Moshi use BatchDetailsJsonAdapter, which fills the constructor
 * from the "headers" and "body" keys. Value equality, hash and text form are built from those two
 * fields only.
 */
package com.rensabex.talsania.network.models;

import com.squareup.moshi.JsonClass;
import com.squareup.moshi.Json;
import app.payload.HeaderValues;
import kotlin.jvm.internal.Intrinsics;
import com.rensabex.talsania.network.parsers.Raw;

import java.util.Map;

@JsonClass(generateAdapter = true)
public final class BatchDetails {
    private final Map<String, HeaderValues> headers;
    private final String body;

    /**
     * Neither argument is checked, so either may be null, and a key missing from the JSON arrives
     * here as null.
     */
    public BatchDetails(@Json(name = "headers") Map<String, HeaderValues> map, @Raw @Json(name = "body") String str) {
        this.headers = map;
        this.body = str;
    }

    public final String getBody() {
        return this.body;
    }

    public final BatchDetails copy(@Json(name = "headers") Map<String, HeaderValues> map, @Raw @Json(name = "body") String str) {
        return new BatchDetails(map, str);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BatchDetails)) {
            return false;
        }
        BatchDetails batchDetails = (BatchDetails) obj;
        if (!Intrinsics.areEqual(this.headers, batchDetails.headers)) {
            return false;
        }
        return Intrinsics.areEqual(this.body, batchDetails.body);
    }

    @Override
    public int hashCode() {
        Map map = this.headers;
        int bodyHash = 0;
        // A null field counts as 0. With headers null and body "a", the result is 0 * 31 + 97 =
        // 97.
        int hashCode = (map == null ? 0 : map.hashCode()) * 31;
        String str = this.body;
        if (str != null) {
            bodyHash = str.hashCode();
        }
        return hashCode + bodyHash;
    }

    @Override
    public String toString() {
        Map map = this.headers;
        String str = this.body;
        return "BatchDetails(headers=" + map + ", body=" + str + ")";
    }

    public final Map<String, HeaderValues> getHeaders() {
        return this.headers;
    }
}
