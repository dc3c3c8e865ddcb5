/*
 * Immutable value bundling a light's commissioning parameters, operational certificate, firmware
 * and IA-ready versions, and options. The constructor checks every field for null except
 * firmwareVersion, which alone may be null. equals, hashCode and toString all cover all five
 * fields, and each treats a missing firmware version in its own way.
 */
package app.light.commissioning;

import com.rensabex.talsania.core.Version;

import app.core.model.CommissioningParams;
import app.core.model.LightCommissioningOptions;

import java.security.cert.X509Certificate;

import kotlin.jvm.internal.Intrinsics;

public final class LightCommissioningProperties {
    private final CommissioningParams params;
    private final X509Certificate lightOperationalCertificate;
    private final Version firmwareVersion;
    private final Version iaReadyVersion;
    private final LightCommissioningOptions options;

    public LightCommissioningProperties(CommissioningParams params, X509Certificate lightOperationalCertificate, Version firmwareVersion, Version iaReadyVersion, LightCommissioningOptions options) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(lightOperationalCertificate, "lightOperationalCertificate");
        Intrinsics.checkNotNullParameter(iaReadyVersion, "iaReadyVersion");
        Intrinsics.checkNotNullParameter(options, "options");
        this.params = params;
        this.lightOperationalCertificate = lightOperationalCertificate;
        // firmwareVersion is stored unchecked, so every reader must be ready for null.
        this.firmwareVersion = firmwareVersion;
        this.iaReadyVersion = iaReadyVersion;
        this.options = options;
    }

    public final Version getFirmwareVersion() {
        return this.firmwareVersion;
    }

    public final Version getIaReadyVersion() {
        return this.iaReadyVersion;
    }

    public final X509Certificate getLightOperationalCertificate() {
        return this.lightOperationalCertificate;
    }

    public final LightCommissioningOptions getOptions() {
        return this.options;
    }

    public final CommissioningParams getParams() {
        return this.params;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LightCommissioningProperties)) {
            return false;
        }
        LightCommissioningProperties properties = (LightCommissioningProperties) other;
        // Intrinsics.areEqual is a null-tolerant equals, needed here for firmwareVersion. Fields
        // are compared in declaration order, and the method stops at the first difference.
        if (!Intrinsics.areEqual(this.params, properties.params)) {
            return false;
        }
        // Certificates are compared with X509Certificate.equals, which compares their encoded
        // forms rather than identity.
        if (!Intrinsics.areEqual(this.lightOperationalCertificate, properties.lightOperationalCertificate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.firmwareVersion, properties.firmwareVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.iaReadyVersion, properties.iaReadyVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.options, properties.options)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the field hashes with multiplier 31: (((p*31+c)*31+f)*31+i)*31+o, where f is 0
        // when firmwareVersion is null. For example, p=1, c=2, f=0, i=3, o=4 gives 33, 1023,
        // 31716, then 983200. Larger values wrap silently on int overflow.
        int result = (this.params.hashCode() * 31 + this.lightOperationalCertificate.hashCode()) * 31;
        Version firmwareVersion = this.firmwareVersion;
        return ((result + (firmwareVersion != null ? firmwareVersion.hashCode() : 0)) * 31 + this.iaReadyVersion.hashCode()) * 31 + this.options.hashCode();
    }

    @Override
    public String toString() {
        // A null firmware version prints as "null", and the certificate appears through its own
        // toString.
        return "LightCommissioningProperties(params=" + this.params + ", lightOperationalCertificate=" + this.lightOperationalCertificate + ", firmwareVersion="
                + this.firmwareVersion + ", iaReadyVersion=" + this.iaReadyVersion + ", options=" + this.options + ")";
    }
}
