/*
 * Immutable record of a parsed OTA image header. It holds four byte sequences stored as
 * MacAddress, three versions and the total file size. Only fileVersion and imageType have getters.
 * equals, hashCode and toString cover all eight fields in declaration order.
 */
package app.ota.model;

import app.model3.MacAddress;

import com.rensabex.talsania.core.Version;

import kotlin.jvm.internal.Intrinsics;

public final class OtaImageHeader {
    private final MacAddress fileIdentifier;
    private final Version headerVersion;
    private final MacAddress manufacturerCode;
    private final MacAddress imageType;
    private final Version fileVersion;
    private final Version zigbeeStackVersion;
    private final MacAddress manufacturerSpecificData;
    /**
     * Stored as a long; equals compares it with == and hashCode hashes it with Long.hashCode.
     */
    private final long totalFileSize;

    /**
     * Each reference argument must be non-null; checkNotNullParameter throws with the parameter's
     * name before any field is set.
     */
    public OtaImageHeader(MacAddress fileIdentifier, Version headerVersion, MacAddress manufacturerCode, MacAddress imageType, Version fileVersion, Version zigbeeStackVersion, MacAddress manufacturerSpecificData, long totalFileSize) {
        Intrinsics.checkNotNullParameter(fileIdentifier, "fileIdentifier");
        Intrinsics.checkNotNullParameter(headerVersion, "headerVersion");
        Intrinsics.checkNotNullParameter(manufacturerCode, "manufacturerCode");
        Intrinsics.checkNotNullParameter(imageType, "imageType");
        Intrinsics.checkNotNullParameter(fileVersion, "fileVersion");
        Intrinsics.checkNotNullParameter(zigbeeStackVersion, "zigbeeStackVersion");
        Intrinsics.checkNotNullParameter(manufacturerSpecificData, "manufacturerSpecificData");
        this.fileIdentifier = fileIdentifier;
        this.headerVersion = headerVersion;
        this.manufacturerCode = manufacturerCode;
        this.imageType = imageType;
        this.fileVersion = fileVersion;
        this.zigbeeStackVersion = zigbeeStackVersion;
        this.manufacturerSpecificData = manufacturerSpecificData;
        this.totalFileSize = totalFileSize;
    }

    /**
     * Returned as stored, with no copy or parsing.
     */
    public final Version getFileVersion() {
        return this.fileVersion;
    }

    /**
     * The raw bytes of the image type; HexNumbers can turn a MacAddress like this into an int or
     * long.
     */
    public final MacAddress getImageType() {
        return this.imageType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OtaImageHeader)) {
            return false;
        }
        OtaImageHeader otaImageHeader = (OtaImageHeader) obj;
        // Fields are compared in declaration order, and the first mismatch returns false;
        // MacAddress and Version equality come from their own equals.
        if (!Intrinsics.areEqual(this.fileIdentifier, otaImageHeader.fileIdentifier)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.headerVersion, otaImageHeader.headerVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.manufacturerCode, otaImageHeader.manufacturerCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageType, otaImageHeader.imageType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fileVersion, otaImageHeader.fileVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.zigbeeStackVersion, otaImageHeader.zigbeeStackVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.manufacturerSpecificData, otaImageHeader.manufacturerSpecificData)) {
            return false;
        }
        // The size is compared last, as a primitive, so sizes that differ by even one byte make
        // the headers unequal.
        return this.totalFileSize == otaImageHeader.totalFileSize;
    }

    @Override
    public int hashCode() {
        // Folds all eight field hashes with 31 in the same order as equals, so equal headers hash
        // equally; int overflow wraps silently.
        return (((((((((((((this.fileIdentifier.hashCode() * 31) + this.headerVersion.hashCode()) * 31) + this.manufacturerCode.hashCode()) * 31) + this.imageType.hashCode()) * 31) + this.fileVersion.hashCode()) * 31) + this.zigbeeStackVersion.hashCode()) * 31) + this.manufacturerSpecificData.hashCode()) * 31) + Long.hashCode(this.totalFileSize);
    }

    @Override
    public String toString() {
        // Fields are copied to locals, and each appears in the string under its own name.
        MacAddress fileIdentifier = this.fileIdentifier;
        Version headerVersion = this.headerVersion;
        MacAddress manufacturerCode = this.manufacturerCode;
        MacAddress imageType = this.imageType;
        Version fileVersion = this.fileVersion;
        Version zigbeeStackVersion = this.zigbeeStackVersion;
        MacAddress manufacturerSpecificData = this.manufacturerSpecificData;
        long totalFileSize = this.totalFileSize;
        return "OtaImageHeader(fileIdentifier=" + fileIdentifier + ", headerVersion=" + headerVersion + ", manufacturerCode=" + manufacturerCode + ", imageType=" + imageType + ", fileVersion=" + fileVersion + ", zigbeeStackVersion=" + zigbeeStackVersion + ", manufacturerSpecificData=" + manufacturerSpecificData + ", totalFileSize=" + totalFileSize + ")";
    }
}
