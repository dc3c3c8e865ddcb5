/*
 * Immutable value that describes a firmware image bundled as an app asset: its path, its Version
 * and its FirmwareFileType. equals, hashCode and toString use all three fields. fileType has no
 * getter, so these three methods are its only readers.
 */
package app.firmware;

import com.rensabex.talsania.components.models.firmware.FirmwareFileType;
import com.rensabex.talsania.core.Version;
import kotlin.jvm.internal.Intrinsics;

public final class EmbeddedFirmware {
    private final String assetFilePath;
    private final Version version;
    private final FirmwareFileType fileType;

    public EmbeddedFirmware(String assetFilePath, Version version, FirmwareFileType fileType) {
        Intrinsics.checkNotNullParameter(assetFilePath, "assetFilePath");
        Intrinsics.checkNotNullParameter(version, "version");
        Intrinsics.checkNotNullParameter(fileType, "fileType");
        this.assetFilePath = assetFilePath;
        this.version = version;
        this.fileType = fileType;
    }

    public final String getAssetFilePath() {
        return this.assetFilePath;
    }

    public final Version getVersion() {
        return this.version;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof EmbeddedFirmware)) {
            return false;
        }
        EmbeddedFirmware embeddedFirmware = (EmbeddedFirmware) object;
        if (!Intrinsics.areEqual(this.assetFilePath, embeddedFirmware.assetFilePath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.version, embeddedFirmware.version)) {
            return false;
        }
        // fileType is compared with ==, so both objects must hold the same instance.
        return this.fileType == embeddedFirmware.fileType;
    }

    public int hashCode() {
        // Combines the three hashes with a multiplier of 31; for example, field hashes of 1, 2 and
        // 3 give (1*31+2)*31+3 = 1026.
        return (((this.assetFilePath.hashCode() * 31) + this.version.hashCode()) * 31) + this.fileType.hashCode();
    }

    public String toString() {
        String str = this.assetFilePath;
        return "EmbeddedFirmware(assetFilePath=" + str + ", version=" + this.version + ", fileType=" + this.fileType + ")";
    }
}
