/*
 * Adapts CertificateUtils to the CertificateFactory2 interface. createCertificate builds a
 * certificate and EC private key, signed by an optional issuer, and resign re-issues an existing
 * certificate under an issuer. Only the checks shown here are made; all other arguments, including
 * organization fields and publicKey, go to CertificateUtils unchanged.
 */
package crypto;

import app.certificates.CertificateFactory2;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigInteger;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.Date;

import kotlin.Pair;

import app.model3.CertificateKeyPair;

import org.bouncycastle.jce.interfaces.ECPrivateKey;

import app.crypto.CertificateUtils;

public final class SelfSignedCertificateFactory implements CertificateFactory2 {
    @Override
    public CertificateKeyPair createCertificate(String commonName, String organization, String organizationalUnit, Date validFrom, Date validUntil, BigInteger serialNumber, CertificateKeyPair issuer) {
        Intrinsics.checkNotNullParameter(commonName, "commonName");
        Intrinsics.checkNotNullParameter(validFrom, "validFrom");
        Intrinsics.checkNotNullParameter(validUntil, "validUntil");
        Intrinsics.checkNotNullParameter(serialNumber, "serialNumber");
        // With no issuer, pair stays null and CertificateUtils receives null as its issuer
        // argument.
        X509Certificate certificate = issuer != null ? issuer.getCertificate() : null;
        PrivateKey privateKey = issuer != null ? issuer.getPrivateKey() : null;
        Pair pair = null;
        if (issuer != null) {
            // An issuer whose certificate or key is null is rejected with IllegalArgumentException
            // instead of being treated as no issuer.
            if (certificate == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            if (privateKey == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            pair = new Pair(certificate, privateKey);
        }
        Pair generated = CertificateUtils.createCertificate(commonName, organization, organizationalUnit, validFrom, validUntil, serialNumber, pair);
        X509Certificate certificate2 = (X509Certificate) generated.component1();
        // The key is cast to Bouncy Castle's ECPrivateKey, so a non-EC key from CertificateUtils
        // would fail with ClassCastException.
        ECPrivateKey privateKey2 = (ECPrivateKey) generated.component2();
        return new CertificateKeyPair(certificate2, privateKey2);
    }

    @Override
    public X509Certificate resign(X509Certificate certificate, CertificateKeyPair issuer, PublicKey publicKey, String commonName, String organization, String organizationalUnit, Date validFrom, Date validUntil, BigInteger serialNumber) {
        Intrinsics.checkNotNullParameter(certificate, "certificate");
        Intrinsics.checkNotNullParameter(issuer, "issuer");
        // Only certificate and issuer are null-checked; the issuer's certificate and private key
        // are unpacked and passed on.
        return CertificateUtils.reissueCertificate(certificate, issuer.getCertificate(), issuer.getPrivateKey(), publicKey, commonName, organization, organizationalUnit, validFrom, validUntil, serialNumber);
    }
}
