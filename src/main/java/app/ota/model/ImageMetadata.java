/*
 * Value object that pairs an image type with a firmware version. equals and hashCode use both
 * fields, while only the version has a getter.
 */
package app.ota.model;

import com.rensabex.talsania.ble2core.internal.ota.ImageType;
import com.rensabex.talsania.core.Version;

import kotlin.jvm.internal.Intrinsics;

public final class ImageMetadata {
    private final ImageType type;
    private final Version fwVersion;

    public ImageMetadata(ImageType imageType, Version version) {
        Intrinsics.checkNotNullParameter(imageType, "type");
        Intrinsics.checkNotNullParameter(version, "fwVersion");
        this.type = imageType;
        this.fwVersion = version;
    }

    public final Version getFwVersion() {
        return this.fwVersion;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageMetadata)) {
            return false;
        }
        ImageMetadata imageMetadata = (ImageMetadata) obj;
        // Types are compared by reference, and versions with equals.
        if (this.type != imageMetadata.type) {
            return false;
        }
        return Intrinsics.areEqual(this.fwVersion, imageMetadata.fwVersion);
    }

    @Override
    public int hashCode() {
        // Combines both hashes with the 31 multiplier, using the same fields as equals so that
        // equal instances hash equally.
        return (this.type.hashCode() * 31) + this.fwVersion.hashCode();
    }

    @Override
    public String toString() {
        return "ImageMetadata(type=" + this.type + ", fwVersion=" + this.fwVersion + ")";
    }
}
