/*
 * Immutable holder of a certificate, its private key and a root certificate, all checked non-null
 * at construction. It defines no equals or hashCode, so two bundles with the same contents still
 * compare by identity.
 */
package app.model3;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;

import kotlin.jvm.internal.Intrinsics;

public final class CertificateBundle {

	private final X509Certificate certificate;
	private final X509Certificate rootCertificate;
	private final PrivateKey privateKey;

	/**
	 * The private key is the second argument and the root certificate the third, which differs
	 * from the field order.
	 */
	public CertificateBundle(X509Certificate certificate, PrivateKey certificatePrivateKey, X509Certificate rootCertificate) {
		Intrinsics.checkNotNullParameter(certificate, "certificate");
		Intrinsics.checkNotNullParameter(certificatePrivateKey, "certificatePrivateKey");
		Intrinsics.checkNotNullParameter(rootCertificate, "rootCertificate");
		this.certificate = certificate;
		this.privateKey = certificatePrivateKey;
		this.rootCertificate = rootCertificate;
	}

	public final X509Certificate getCertificate() {
		return this.certificate;
	}

	public final PrivateKey getPrivateKey() {
		return this.privateKey;
	}

	public final X509Certificate getRootCertificate() {
		return this.rootCertificate;
	}
}
