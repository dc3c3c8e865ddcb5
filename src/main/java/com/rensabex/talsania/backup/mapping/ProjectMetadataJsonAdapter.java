/*
 * Converts between ProjectMetadata and a JSON object with fifteen hyphenated or dotted keys, using
 * adapters that Moshi supplies for the string, date and device-list values. The constructor
 * resolves those adapters once. fromJson walks the object key by key, keeps each value in a local
 * and records in a bitmask which defaultable keys arrived. It then builds the result through the
 * plain constructor, or, when some of those keys were absent, through a default-argument
 * constructor found by reflection and cached across calls. toJson writes every key in options
 * order, and only project-name and project-id are checked for presence and null here.
 */
package com.rensabex.talsania.backup.mapping;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Date;
import java.util.List;

public final class ProjectMetadataJsonAdapter extends JsonAdapter<ProjectMetadata> {

    /**
     * A key's position in this table is its case number in fromJson, so reordering it means
     * renumbering those cases and the mask bits tied to them.
     */
    private final JsonReader.Options options;
    /**
     * Both String adapters are fetched the same way: stringAdapter feeds the two required keys,
     * whose nulls fromJson rejects itself, and nullableStringAdapter serves the optional string
     * keys.
     */
    private final JsonAdapter stringAdapter;
    private final JsonAdapter nullableStringAdapter;
    /**
     * These three are looked up with a qualifier annotation, so Moshi returns the adapter
     * registered for that qualifier and type rather than its plain one.
     */
    private final JsonAdapter appVersionStringAdapter;
    private final JsonAdapter updatedAtDateAdapter;
    private final JsonAdapter incompleteDevicesAdapter;
    /**
     * The default-argument constructor is looked up lazily, only on the first read that needs it.
     * It is volatile so other threads see the published reference; concurrent first reads may each
     * look it up and get the same constructor.
     */
    private volatile Constructor constructorRef;

    public ProjectMetadataJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // toJson writes its own literal key strings, so a renamed key must be changed both here
        // and there.
        JsonReader.Options names = JsonReader.Options.of(
                "project-name", "project-id", "number-of-groups", "number-of-zones",
                "number-of-daylight-areas", "total-number-of-lights", "location",
                "project-description", "app-id", "app-version",
                "security.site.certificate", "security.site.private-key",
                "updated-at", "updated-by", "incomplete-devices"
        );
        Intrinsics.checkNotNullExpressionValue(names, "of(...)");
        this.options = names;

        JsonAdapter projectNameAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "projectName");
        Intrinsics.checkNotNullExpressionValue(projectNameAdapter, "adapter(...)");
        this.stringAdapter = projectNameAdapter;

        JsonAdapter numberOfGroupsAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "numberOfGroups");
        Intrinsics.checkNotNullExpressionValue(numberOfGroupsAdapter, "adapter(...)");
        this.nullableStringAdapter = numberOfGroupsAdapter;

        JsonAdapter appVersionAdapter = moshi.adapter(String.class,
                SetsKt.setOf(new ProjectMetadataJsonAdapter$AppVersionAnnotation()), "appVersion");
        Intrinsics.checkNotNullExpressionValue(appVersionAdapter, "adapter(...)");
        this.appVersionStringAdapter = appVersionAdapter;

        JsonAdapter updatedAtAdapter = moshi.adapter(Date.class,
                SetsKt.setOf(new ProjectMetadataJsonAdapter$UpdatedAtAnnotation()), "updatedAt");
        Intrinsics.checkNotNullExpressionValue(updatedAtAdapter, "adapter(...)");
        this.updatedAtDateAdapter = updatedAtAdapter;

        // Types.newParameterizedType builds List<IncompleteDeviceMetadata>, so Moshi resolves an
        // adapter for the element type instead of a raw List.
        JsonAdapter devicesAdapter = moshi.adapter(
                Types.newParameterizedType(List.class, IncompleteDeviceMetadata.class),
                SetsKt.setOf(new ProjectMetadataJsonAdapter$IncompleteDevicesAnnotation()),
                "incompleteDevices"
        );
        Intrinsics.checkNotNullExpressionValue(devicesAdapter, "adapter(...)");
        this.incompleteDevicesAdapter = devicesAdapter;
    }

    @Override
    public ProjectMetadata fromJson(JsonReader reader) throws IOException {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // The mask starts with every bit set, and reading the key at index n clears bit n, but
            // only for keys 2, 3, 4, 5 and 7. Example: if only number-of-groups is missing, bit 2
            // stays set and v ends as -185 instead of -189.
            int v = -1;

            String projectName = null;
            String projectId = null;
            String numberOfGroups = null;
            String numberOfZones = null;
            String numberOfDaylightAreas = null;
            String totalNumberOfLights = null;
            String locationName = null;
            String projectDescription = null;
            String appVersion = null;
            String appId = null;
            String certificateBase64 = null;
            String privateKeyBase64 = null;
            Date updatedAt = null;
            String updatedBy = null;
            List incompleteDevices = null;

            // A repeated key simply overwrites the earlier value in its local.
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    // selectName gives -1 for a key not in options; the name and its whole value,
                    // nested objects included, are skipped so the reader stays aligned on the next
                    // key.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;

                    case 0: {
                        // An explicit JSON null for a required key fails at once with an error
                        // naming both the property and the JSON key; absence is caught only after
                        // the loop.
                        projectName = (String) this.stringAdapter.fromJson(reader);
                        if (projectName == null) {
                            JsonDataException x = Util.unexpectedNull("projectName", "project-name", reader);
                            Intrinsics.checkNotNullExpressionValue(x, "unexpectedNull(...)");
                            throw x;
                        }
                        break;
                    }

                    case 1: {
                        projectId = (String) this.stringAdapter.fromJson(reader);
                        if (projectId == null) {
                            JsonDataException x = Util.unexpectedNull("projectId", "project-id", reader);
                            Intrinsics.checkNotNullExpressionValue(x, "unexpectedNull(...)");
                            throw x;
                        }
                        break;
                    }

                    case 2: {
                        numberOfGroups = (String) this.nullableStringAdapter.fromJson(reader);
                        // -5 is ~4, so this clears bit 2 and marks number-of-groups as present
                        // even when its value was null.
                        v &= -5;
                        break;
                    }

                    case 3: {
                        numberOfZones = (String) this.nullableStringAdapter.fromJson(reader);
                        v &= -9;
                        break;
                    }

                    case 4: {
                        numberOfDaylightAreas = (String) this.nullableStringAdapter.fromJson(reader);
                        v &= -17;
                        break;
                    }

                    case 5: {
                        totalNumberOfLights = (String) this.nullableStringAdapter.fromJson(reader);
                        v &= -33;
                        break;
                    }

                    case 6: {
                        // Unlike its neighbours, location clears no mask bit, so whether it
                        // appears never changes which constructor path is taken.
                        locationName = (String) this.nullableStringAdapter.fromJson(reader);
                        break;
                    }

                    case 7: {
                        projectDescription = (String) this.nullableStringAdapter.fromJson(reader);
                        v &= -129;
                        break;
                    }

                    case 8: {
                        // The app-id key is read through the qualified adapter into appVersion,
                        // the ninth constructor argument; app-version (case 9) goes through the
                        // plain adapter into appId.
                        appVersion = (String) this.appVersionStringAdapter.fromJson(reader);
                        break;
                    }

                    case 9: {
                        appId = (String) this.nullableStringAdapter.fromJson(reader);
                        break;
                    }

                    case 10: {
                        certificateBase64 = (String) this.nullableStringAdapter.fromJson(reader);
                        break;
                    }

                    case 11: {
                        privateKeyBase64 = (String) this.nullableStringAdapter.fromJson(reader);
                        break;
                    }

                    case 12: {
                        updatedAt = (Date) this.updatedAtDateAdapter.fromJson(reader);
                        break;
                    }

                    case 13: {
                        updatedBy = (String) this.nullableStringAdapter.fromJson(reader);
                        break;
                    }

                    case 14: {
                        incompleteDevices = (List) this.incompleteDevicesAdapter.fromJson(reader);
                        break;
                    }

                    default:
                        break;
                }
            }

            // Required-key checks must wait until the whole object is consumed, since a key may
            // appear anywhere in it.
            reader.endObject();

            // -189 is -1 with bits 2, 3, 4, 5 and 7 cleared (4+8+16+32+128 = 188). That means all
            // five defaultable keys were present, so the plain constructor can take every value as
            // read, with no reflection.
            if (v == -189) {
                if (projectName == null) {
                    JsonDataException x = Util.missingProperty("projectName", "project-name", reader);
                    Intrinsics.checkNotNullExpressionValue(x, "missingProperty(...)");
                    throw x;
                }
                if (projectId == null) {
                    JsonDataException x = Util.missingProperty("projectId", "project-id", reader);
                    Intrinsics.checkNotNullExpressionValue(x, "missingProperty(...)");
                    throw x;
                }

                return new ProjectMetadata(
                        projectName,
                        projectId,
                        numberOfGroups,
                        numberOfZones,
                        numberOfDaylightAreas,
                        totalNumberOfLights,
                        locationName,
                        projectDescription,
                        appVersion,
                        appId,
                        certificateBase64,
                        privateKeyBase64,
                        updatedAt,
                        updatedBy,
                        incompleteDevices
                );
            }

            // At least one defaultable key was absent. The trailing int mask and
            // DefaultConstructorMarker follow Kotlin's default-argument constructor form, where a
            // still-set bit asks for that parameter's default.
            Constructor ctor = this.constructorRef;
            if (ctor == null) {
                // This parameter list must match ProjectMetadata's fifteen properties in order,
                // plus the mask and marker; otherwise getDeclaredConstructor throws
                // NoSuchMethodException, which the catch rethrows unchanged.
                ctor = ProjectMetadata.class.getDeclaredConstructor(
                        String.class, String.class,
                        String.class, String.class, String.class, String.class,
                        String.class, String.class, String.class, String.class,
                        String.class, String.class,
                        Date.class,
                        String.class,
                        List.class,
                        Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                );
                this.constructorRef = ctor;
                Intrinsics.checkNotNullExpressionValue(ctor, "also(...)");
            }

            Object result;

            // The same required-key checks as the direct path, needed here because this path is
            // reached whenever any defaultable key was missing.
            if (projectName == null) {
                JsonDataException x2 = Util.missingProperty("projectName", "project-name", reader);
                Intrinsics.checkNotNullExpressionValue(x2, "missingProperty(...)");
                throw x2;
            }

            if (projectId == null) {
                JsonDataException x3 = Util.missingProperty("projectId", "project-id", reader);
                Intrinsics.checkNotNullExpressionValue(x3, "missingProperty(...)");
                throw x3;
            }

            // Argument order mirrors the direct constructor call, with v as the mask and null in
            // the marker slot.
            Object[] args = new Object[]{
                    projectName,
                    projectId,
                    numberOfGroups,
                    numberOfZones,
                    numberOfDaylightAreas,
                    totalNumberOfLights,
                    locationName,
                    projectDescription,
                    appVersion,
                    appId,
                    certificateBase64,
                    privateKeyBase64,
                    updatedAt,
                    updatedBy,
                    incompleteDevices,
                    v,
                    null
            };

            // An exception thrown inside the constructor arrives wrapped in
            // InvocationTargetException and leaves fromJson in that form.
            result = ctor.newInstance(args);
            Intrinsics.checkNotNullExpressionValue(result, "newInstance(...)");
            return (ProjectMetadata) result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, ProjectMetadata value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value is refused rather than written; the message points callers to nullSafe(),
        // Moshi's wrapper that writes JSON null instead.
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        // Every key is written whatever its value; whether a null value's name actually appears in
        // the output depends on the writer's serializeNulls setting.
        writer.beginObject();

        writer.name("project-name");
        stringAdapter.toJson(writer, value.getProjectName());

        writer.name("project-id");
        stringAdapter.toJson(writer, value.getProjectId());

        writer.name("number-of-groups");
        nullableStringAdapter.toJson(writer, value.getNumberOfGroups());

        writer.name("number-of-zones");
        nullableStringAdapter.toJson(writer, value.getNumberOfZones());

        writer.name("number-of-daylight-areas");
        nullableStringAdapter.toJson(writer, value.getNumberOfDaylightAreas());

        writer.name("total-number-of-lights");
        nullableStringAdapter.toJson(writer, value.getTotalNumberOfLights());

        writer.name("location");
        nullableStringAdapter.toJson(writer, value.getLocation());

        writer.name("project-description");
        nullableStringAdapter.toJson(writer, value.getProjectDescription());

        writer.name("app-id");
        // app-id goes through the qualified adapter, matching case 8 of fromJson.
        appVersionStringAdapter.toJson(writer, value.getAppVersion());

        writer.name("app-version");
        nullableStringAdapter.toJson(writer, value.getApplicationVersion());

        writer.name("security.site.certificate");
        nullableStringAdapter.toJson(writer, value.getCertificateBase64());

        writer.name("security.site.private-key");
        nullableStringAdapter.toJson(writer, value.getPrivateKeyBase64());

        writer.name("updated-at");
        updatedAtDateAdapter.toJson(writer, value.getUpdatedAt());

        writer.name("updated-by");
        nullableStringAdapter.toJson(writer, value.getUpdatedBy());

        writer.name("incomplete-devices");
        incompleteDevicesAdapter.toJson(writer, value.getIncompleteDevices());

        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 37 is exactly "GeneratedJsonAdapter(" (21 chars) plus "ProjectMetadata" (15)
        // plus ")" (1).
        String s = new StringBuilder(37).append("GeneratedJsonAdapter(").append("ProjectMetadata").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(s, "toString(...)");
        return s;
    }

    // Rethrows any throwable, including checked reflection exceptions, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this cast is never checked and the throwable leaves as is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(x), so the
        // compiler treats that path as ending.
        throw (T) thrown;
    }
}
