/*
 * Tells whether a certificate's issuer organisation equals one fixed organisation name, logging a
 * debug line before each comparison.
 */
package app.sync;

import java.security.cert.X509Certificate;

import app.crypto.CertificateUtils;
import app.logging.LoggingExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public abstract class CertificateIssuerCheck {
	public static final boolean isVendorCertificate(X509Certificate certificate) {
		return checkVendorIssuer(certificate);
	}

	private static final boolean checkVendorIssuer(X509Certificate certificate) {
		String str = "Comparing certificates by organisation. Current certificate Issuer organisation - " + CertificateUtils.getIssuerOrganization(certificate) + " is being compared to Acme";
		LoggingExtensionsKt.logDebug(certificate, str);
		// A null issuer organisation compares unequal, giving false.
		return Intrinsics.areEqual(CertificateUtils.getIssuerOrganization(certificate), "Signify");
	}
}
