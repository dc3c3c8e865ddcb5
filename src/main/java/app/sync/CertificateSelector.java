/*
 * Chooses between a local and an optional remote certificate by which of them has the matching
 * issuer organisation, logging one of them in Base64. A missing remote, a remote that matches
 * while the local does not, or neither matching gives LocalValid; a local that matches gives
 * NotApplicable whether the remote matches or not.
 */
package app.sync;

import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;

import app.util3.Base64Kt;
import app.logging.LoggingExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class CertificateSelector {
	public ValidationState selectCertificate(X509Certificate local, X509Certificate certificate) {
		try {
			Intrinsics.checkNotNullParameter(local, "local");
			byte[] it;
			// Checked first, so a null remote never reaches the issuer checks; if getEncoded
			// returns null the log shows null.
			if (certificate == null) {
				StringBuilder sb = new StringBuilder("Remote certificate does not exist! Keeping the local certificate. Content of the local certificate: ");
				byte[] encoded = local.getEncoded();
				String str = null;
				if (encoded != null) {
					it = encoded;
					str = Base64Kt.encodeBase64(it);
				}
				LoggingExtensionsKt.logDebug(this, sb.append(str).toString());
				return new ValidationState.LocalValid(false);
			} else if (!CertificateIssuerCheck.isVendorCertificate(local) && CertificateIssuerCheck.isVendorCertificate(certificate)) {
				StringBuilder sb2 = new StringBuilder("Remote certificate is the claiming one! Keeping the local certificate.");
				byte[] encoded2 = local.getEncoded();
				String str2 = null;
				if (encoded2 != null) {
					it = encoded2;
					str2 = Base64Kt.encodeBase64(it);
				}
				LoggingExtensionsKt.logDebug(this, sb2.append("Content of the local certificate: ").append(str2).toString());
				return new ValidationState.LocalValid(true);
			} else if (!CertificateIssuerCheck.isVendorCertificate(local) && !CertificateIssuerCheck.isVendorCertificate(certificate)) {
				StringBuilder sb3 = new StringBuilder("Local and remote project certificates are valid. Keeping the local certificate. Content of the remote certificate: ");
				byte[] encoded3 = certificate.getEncoded();
				Intrinsics.checkNotNullExpressionValue(encoded3, "getEncoded(...)");
				LoggingExtensionsKt.logDebug(this, sb3.append(Base64Kt.encodeBase64(encoded3)).toString());
				return new ValidationState.LocalValid(false);
			} else if (!CertificateIssuerCheck.isVendorCertificate(certificate) && CertificateIssuerCheck.isVendorCertificate(local)) {
				StringBuilder sb4 = new StringBuilder("Local certificate is the claiming one! Keeping the remote certificate.");
				byte[] encoded4 = certificate.getEncoded();
				Intrinsics.checkNotNullExpressionValue(encoded4, "getEncoded(...)");
				LoggingExtensionsKt.logDebug(this, sb4.append("Content of the remote certificate: ").append(Base64Kt.encodeBase64(encoded4)).toString());
				return ValidationState.NotApplicable.INSTANCE;
			} else {
				StringBuilder sb5 = new StringBuilder("Local and remote certificates are invalid. Keeping the remote certificate! Content of the remote certificate: ");
				byte[] encoded5 = certificate.getEncoded();
				Intrinsics.checkNotNullExpressionValue(encoded5, "getEncoded(...)");
				LoggingExtensionsKt.logDebug(this, sb5.append(Base64Kt.encodeBase64(encoded5)).toString());
				return ValidationState.NotApplicable.INSTANCE;
			}
		} catch (CertificateEncodingException e) {
			// sneakyThrow never returns; the throw keyword only ends the branch, and the encoding
			// exception reaches the caller unchecked.
			throw sneakyThrow(e);
		}
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
