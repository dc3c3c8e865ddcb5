/*
 * Pairs a certificate/key bundle with an X509 certificate. Neither field can be reassigned after
 * construction.
 */
package app.config;

import java.security.cert.X509Certificate;

import kotlin.jvm.internal.Intrinsics;

import app.model3.CertificateKeyPair;

public final class Credentials {
    private final X509Certificate certificate;
    private final CertificateKeyPair credentials;

    public Credentials(CertificateKeyPair certificateKeyPair, X509Certificate x509Certificate) {
        // Only the key pair is null-checked here. The certificate may be null, so callers of
        // getCertificate must handle that.
        Intrinsics.checkNotNullParameter(certificateKeyPair, "credentials");
        this.credentials = certificateKeyPair;
        this.certificate = x509Certificate;
    }

    public final X509Certificate getCertificate() {
        return this.certificate;
    }

    public final CertificateKeyPair getCredentials() {
        return this.credentials;
    }
}
