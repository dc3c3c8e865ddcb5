/*
 * Reads and writes GroupOfFixes as a JSON object with the keys For-IA-Ready, For-FW-versions,
 * groupID, endpoints and zclMessages, in any order, ignoring other keys. Every key is required and
 * must be non-null. A JSON null throws as soon as it is read, and once the object closes the
 * fields are checked in the same order, reporting the first missing one. One List-of-String
 * adapter serves both version lists and zclMessages, a String adapter serves groupID, and a
 * List-of-ZclEndpoint adapter serves endpoints.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;
import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class GroupOfFixesJsonAdapter extends JsonAdapter<GroupOfFixes> {

    /**
     * Serves For-IA-Ready, For-FW-versions and zclMessages, since all three are lists of strings.
     */
    private final JsonAdapter listAdapter;

    private final JsonAdapter groupIdAdapter;

    private final JsonAdapter endpointsAdapter;

    /**
     * Indexes 0 to 4 follow the order of the key list below and must match the branches in
     * fromJson.
     */
    private final JsonReader.Options options;

    public GroupOfFixesJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("For-IA-Ready", "For-FW-versions", "groupID", "endpoints", "zclMessages");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
        this.options = options;
        JsonAdapter stringListAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), SetsKt.emptySet(), "forIaReadyVersions");
        Intrinsics.checkNotNullExpressionValue(stringListAdapter, "adapter(...)");
        this.listAdapter = stringListAdapter;
        JsonAdapter stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "groupId");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "adapter(...)");
        this.groupIdAdapter = stringAdapter;
        // Conversion of each element is delegated to whatever adapter Moshi supplies for
        // ZclEndpoint.
        JsonAdapter endpointListAdapter = moshi.adapter(Types.newParameterizedType(List.class, ZclEndpoint.class), SetsKt.emptySet(), "endpoints");
        Intrinsics.checkNotNullExpressionValue(endpointListAdapter, "adapter(...)");
        this.endpointsAdapter = endpointListAdapter;
    }

    @Override
    public GroupOfFixes fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        List forIaReadyVersions = null;
        List forFwVersionFixes = null;
        String groupId = null;
        List endpoints = null;
        List zclMessages = null;
        // Each field sits in a local that stays null until its key is read; a key seen twice keeps
        // the later value.
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index == 0) {
                    forIaReadyVersions = (List) this.listAdapter.fromJson(reader);
                    // An explicit null is rejected here, and the JsonDataException names both the
                    // field and the JSON key For-IA-Ready.
                    if (forIaReadyVersions == null) {
                        JsonDataException exception = Util.unexpectedNull("forIaReadyVersions", "For-IA-Ready", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                } else if (index == 1) {
                    forFwVersionFixes = (List) this.listAdapter.fromJson(reader);
                    if (forFwVersionFixes == null) {
                        JsonDataException exception = Util.unexpectedNull("forFwVersionFixes", "For-FW-versions", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                } else if (index == 2) {
                    groupId = (String) this.groupIdAdapter.fromJson(reader);
                    if (groupId == null) {
                        JsonDataException exception = Util.unexpectedNull("groupId", "groupID", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                } else if (index == 3) {
                    // An empty endpoints array is accepted; only null or a missing key fails.
                    endpoints = (List) this.endpointsAdapter.fromJson(reader);
                    if (endpoints == null) {
                        JsonDataException exception = Util.unexpectedNull("endpoints", "endpoints", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                } else if (index == 4) {
                    // zclMessages goes through the same listAdapter as the two version lists, so
                    // any change to that adapter affects all three keys.
                    zclMessages = (List) this.listAdapter.fromJson(reader);
                    if (zclMessages == null) {
                        JsonDataException exception = Util.unexpectedNull("zclMessages", "zclMessages", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                }
            } else {
                // Unknown names are consumed together with their values so that the next hasNext
                // and selectName calls see the following key.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Runs only after endObject, so a null local here means its key never appeared. For
        // example, input containing only groupID fails on For-IA-Ready, the first check.
        if (forIaReadyVersions == null) {
            JsonDataException exception = Util.missingProperty("forIaReadyVersions", "For-IA-Ready", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        }
        if (forFwVersionFixes == null) {
            JsonDataException exception = Util.missingProperty("forFwVersionFixes", "For-FW-versions", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        }
        if (groupId == null) {
            JsonDataException exception = Util.missingProperty("groupId", "groupID", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        }
        if (endpoints == null) {
            JsonDataException exception = Util.missingProperty("endpoints", "endpoints", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        }
        // All four earlier checks passed, so only zclMessages can still be missing.
        if (zclMessages != null) {
            return new GroupOfFixes(forIaReadyVersions, forFwVersionFixes, groupId, endpoints, zclMessages);
        }
        JsonDataException exception = Util.missingProperty("zclMessages", "zclMessages", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
        throw exception;
    }

    @Override
    public void toJson(JsonWriter writer, GroupOfFixes value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null objects are refused; wrap the adapter with nullSafe() to allow nullable values.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // Writes all five keys in a fixed order, using the one listAdapter for the three string
        // lists.
        writer.beginObject();
        writer.name("For-IA-Ready");
        this.listAdapter.toJson(writer, value_.getForIaReadyVersions());
        writer.name("For-FW-versions");
        this.listAdapter.toJson(writer, value_.getForFwVersionFixes());
        writer.name("groupID");
        this.groupIdAdapter.toJson(writer, value_.getGroupId());
        writer.name("endpoints");
        this.endpointsAdapter.toJson(writer, value_.getEndpoints());
        writer.name("zclMessages");
        this.listAdapter.toJson(writer, value_.getZclMessages());
        writer.endObject();
    }

    @Override
    public String toString() {
        // 34 is the exact length: 21 characters for "GeneratedJsonAdapter(", 12 for "GroupOfFixes"
        // and 1 for ")".
        String string = new StringBuilder(34).append("GeneratedJsonAdapter(").append("GroupOfFixes").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        return string;
    }
}
