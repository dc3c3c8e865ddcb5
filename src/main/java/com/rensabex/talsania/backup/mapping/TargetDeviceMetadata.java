/*
 * Immutable value for one device entry: five strings, of which only uuid must be non-null,
 * compared and hashed over all five. Because of @JsonClass(generateAdapter = true), Moshi looks up
 * TargetDeviceMetadataJsonAdapter by name. That adapter hard-codes the same JSON keys as the @Json
 * annotations here, so the two must change together.
 */
package com.rensabex.talsania.backup.mapping;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;
import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class TargetDeviceMetadata {

    private final String uuid;

    private final String bleMacAddress;

    private final String zigbeeMacAddress;

    private final String addedAt;

    private final String name;

    /**
     * Only uuid is null-checked; the other four accept null, which is what the adapter passes for
     * an absent or null key.
     */
    public TargetDeviceMetadata(
            @Json(name = "uuid") String uuid,
            @Json(name = "bleMacAddress") String bleMacAddress,
            @Json(name = "zigbeeMacAddress") String zigbeeMacAddress,
            @Json(name = "added-at") String addedAt,
            @Json(name = "name") String name
    ) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        this.uuid = uuid;
        this.bleMacAddress = bleMacAddress;
        this.zigbeeMacAddress = zigbeeMacAddress;
        this.addedAt = addedAt;
        this.name = name;
    }

    public final String getAddedAt() {
        return this.addedAt;
    }

    public final String getBleMacAddress() {
        return this.bleMacAddress;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * The uuid check here and in the constructor both run before construction, so a copy can never
     * carry a null uuid.
     */
    public final TargetDeviceMetadata copy(
            @Json(name = "uuid") String uuid,
            @Json(name = "bleMacAddress") String bleMacAddress,
            @Json(name = "zigbeeMacAddress") String zigbeeMacAddress,
            @Json(name = "added-at") String addedAt,
            @Json(name = "name") String name
    ) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        return new TargetDeviceMetadata(uuid, bleMacAddress, zigbeeMacAddress, addedAt, name);
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final String getZigbeeMacAddress() {
        return this.zigbeeMacAddress;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof TargetDeviceMetadata)) {
            return false;
        }

        TargetDeviceMetadata that = (TargetDeviceMetadata) other;

        // Intrinsics.areEqual treats two nulls as equal, so instances whose same fields are null
        // still compare equal.
        if (!Intrinsics.areEqual(this.uuid, that.uuid)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.bleMacAddress, that.bleMacAddress)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.zigbeeMacAddress, that.zigbeeMacAddress)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.addedAt, that.addedAt)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.name, that.name)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // uuid needs no null guard because construction rejects null, and each nullable field adds
        // 0 when null. With only uuid set, the result is uuid.hashCode() * 923521 (31^4), wrapping
        // on int overflow.
        int result = this.uuid.hashCode();

        result = result * 31;
        String ble = this.bleMacAddress;
        result = result + (ble == null ? 0 : ble.hashCode());

        result = result * 31;
        String zig = this.zigbeeMacAddress;
        result = result + (zig == null ? 0 : zig.hashCode());

        result = result * 31;
        String added = this.addedAt;
        result = result + (added == null ? 0 : added.hashCode());

        result = result * 31;
        String nm = this.name;
        result = result + (nm == null ? 0 : nm.hashCode());

        return result;
    }

    @Override
    public String toString() {
        return "TargetDeviceMetadata(uuid=" + this.uuid
                + ", bleMacAddress=" + this.bleMacAddress
                + ", zigbeeMacAddress=" + this.zigbeeMacAddress
                + ", addedAt=" + this.addedAt
                + ", name=" + this.name + ")";
    }
}
