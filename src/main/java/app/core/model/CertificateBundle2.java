/*
 * Holds an operational certificate, a site certificate and a trusted flag as one immutable bundle,
 * exposing each through a getter.
 */
package app.core.model;

import java.security.cert.X509Certificate;

import kotlin.jvm.internal.Intrinsics;

public final class CertificateBundle2 {
    private final X509Certificate operationalCertificate;
    private final X509Certificate siteCertificate;
    private final boolean trusted;

    /**
     * Both certificates are null-checked and throw at construction, so their getters never return
     * null; the trusted flag is stored as given and is not derived from the certificates here.
     */
    public CertificateBundle2(X509Certificate operationalCertificate, X509Certificate siteCertificate, boolean trusted) {
        Intrinsics.checkNotNullParameter(operationalCertificate, "operationalCertificate");
        Intrinsics.checkNotNullParameter(siteCertificate, "siteCertificate");
        this.operationalCertificate = operationalCertificate;
        this.siteCertificate = siteCertificate;
        this.trusted = trusted;
    }

    public final X509Certificate getOperationalCertificate() {
        return this.operationalCertificate;
    }

    public final boolean getTrusted() {
        return this.trusted;
    }

    public final X509Certificate getSiteCertificate() {
        return this.siteCertificate;
    }
}
