/*
 * Immutable pair of a certificate and its private key, both required non-null. Two pairs are equal
 * only when both parts are equal. hashCode combines the two hashes so that equal pairs hash alike.
 */
package app.model3;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;

import kotlin.jvm.internal.Intrinsics;

public final class CertificateKeyPair {
	private final X509Certificate certificate;
	private final PrivateKey privateKey;

	public CertificateKeyPair(X509Certificate certificate, PrivateKey privateKey) {
		Intrinsics.checkNotNullParameter(certificate, "certificate");
		Intrinsics.checkNotNullParameter(privateKey, "privateKey");
		this.certificate = certificate;
		this.privateKey = privateKey;
	}

	public final X509Certificate getCertificate() {
		return this.certificate;
	}

	public final PrivateKey getPrivateKey() {
		return this.privateKey;
	}

	public int hashCode() {
		// Example: a certificate hash of 2 and a key hash of 5 give 2*31+5 = 67. Int overflow
		// wraps around, which is harmless for a hash.
		return this.certificate.hashCode() * 31 + this.privateKey.hashCode();
	}

	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof CertificateKeyPair)) {
			return false;
		}
		CertificateKeyPair o = (CertificateKeyPair) other;
		if (!Intrinsics.areEqual(this.certificate, o.certificate)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.privateKey, o.privateKey)) {
			return false;
		}
		return true;
	}
}
