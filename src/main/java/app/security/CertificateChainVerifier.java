/*
 * Checks a received certificate chain against one trusted root held from construction. verify
 * rejects an empty list and passes the rest to verifyChain. verifyChain starts at the root and
 * searches the unused certificates for one signed by the current anchor, which becomes the next
 * anchor, until one certificate remains. That last one must be signed by the last anchor.
 * isSignedBy makes each signature test and turns any failure into false, so the search just moves
 * on. Rejection surfaces as CertificateException or a JCA signature exception, rethrown unchecked
 * from verify.
 */
package app.security;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.logging.LoggingExtensionsKt;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CertificateChainVerifier implements ChainVerifier {
   /**
    * Kept by reference: isSignedBy exempts exactly this object from the CA check.
    */
   private final X509Certificate trustedRootCertificate;

   public CertificateChainVerifier(X509Certificate rootCertificateTrustedCopy) {
      Intrinsics.checkNotNullParameter(rootCertificateTrustedCopy, "rootCertificateTrustedCopy");
      this.trustedRootCertificate = rootCertificateTrustedCopy;
   }

   // Walks the chain starting at the trusted anchor, each step taking the certificate signed by the previous one.
   private final void verifyChain(List<? extends X509Certificate> certificates, X509Certificate anchor) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, SignatureException, CertificateException {
      // remaining is a mutable copy, so removals never touch the caller's list; the search for the
      // root below still iterates the original.
      List remaining = CollectionsKt.toMutableList((Collection)certificates);
      Iterator iterator = ((Iterable)certificates).iterator();

      Object candidate;
      while(true) {
         if (!iterator.hasNext()) {
            candidate = null;
            break;
         }

         candidate = iterator.next();
         // Intrinsics.areEqual uses Certificate.equals, which compares encoded forms, so a
         // received copy of the root matches even when it is a different object.
         if (Intrinsics.areEqual((X509Certificate)candidate, anchor)) {
            break;
         }
      }

      X509Certificate trustedCopy = (X509Certificate)candidate;
      if (trustedCopy != null) {
         PublicKey publicKey = trustedCopy.getPublicKey();
         // A received root must verify under its own public key; verify throws if not, which ends
         // the whole check. The root is then removed so the loop does not treat it as a link.
         trustedCopy.verify(publicKey);
         remaining.remove(trustedCopy);
      }

      X509Certificate currentAnchor = anchor;

      // Example: [leaf, intermediate, root] leaves [leaf, intermediate] after the root step. The
      // first pass finds the intermediate signed by the root, removes it and makes it the anchor.
      // With one left, the loop stops and the leaf is checked against the intermediate. Input
      // order does not matter, since each pass searches all of remaining.
      while(remaining.size() > 1) {
         iterator = ((Iterable)remaining).iterator();

         while(true) {
            if (!iterator.hasNext()) {
               candidate = null;
               break;
            }

            candidate = iterator.next();
            if (this.isSignedBy((X509Certificate)candidate, currentAnchor)) {
               break;
            }
         }

         X509Certificate signedCertificate = (X509Certificate)candidate;
         // No remaining certificate verifies under the current anchor, so the chain breaks here;
         // the message names that anchor.
         if (signedCertificate == null) {
            StringBuilder message = new StringBuilder("No certificates in the chain are signed by the trusted anchor: ");
            message.append(currentAnchor.getSubjectDN().getName());
            message.append('!');
            throw new CertificateException(message.toString());
         }

         remaining.remove(signedCertificate);
         currentAnchor = signedCertificate;
      }

      // The one certificate left, the end of the chain, is checked last: failing throws, passing
      // logs success and returns normally.
      if (!this.isSignedBy((X509Certificate)remaining.get(0), currentAnchor)) {
         StringBuilder message = new StringBuilder("Certificate ");
         message.append(((X509Certificate)CollectionsKt.first(certificates)).getSubjectDN().getName());
         message.append(" not signed by the trusted anchor: ");
         message.append(this.trustedRootCertificate.getSubjectDN().getName());
         message.append('!');
         throw new CertificateException(message.toString());
      } else {
         String tag = CertificateChainVerifier.class.getName();
         Intrinsics.checkNotNullExpressionValue(tag, "getName(...)");
         LoggingExtensionsKt.logDebugTagged(this, tag, "Successfully verified certificate chain!");
      }
   }

   private final boolean isSignedBy(X509Certificate certificate, X509Certificate issuer) {
      Object result;
      try {
         Result.Companion companion = Result.Companion;
         // The root is accepted as it is, but any other issuer must be a CA: getBasicConstraints
         // returns -1 for a non-CA certificate, so such a certificate cannot vouch for another
         // link.
         if (issuer != this.trustedRootCertificate && issuer.getBasicConstraints() < 0) {
            throw new CertificateException("Issuer is not a CA certificate: " + issuer.getSubjectDN().getName());
         }
         // verify throws on a signature that does not match; that exception and the CA exception
         // above both land in the catch below.
         certificate.verify(issuer.getPublicKey());
         String tag = CertificateChainVerifier.class.getName();
         Intrinsics.checkNotNullExpressionValue(tag, "getName(...)");
         StringBuilder message = new StringBuilder("Successfully verified certificate ");
         message.append(certificate.getSubjectDN().getName());
         message.append(" with ");
         message.append(issuer.getSubjectDN().getName());
         message.append(" as trusted anchor!");
         LoggingExtensionsKt.logDebugTagged(this, tag, message.toString());
         result = (Boolean.TRUE);
      } catch (Throwable throwable) {
         Result.Companion failureCompanion = Result.Companion;
         result = (ResultKt.createFailure(throwable));
      }

      Boolean verified;
      // A failure result maps to false, so isSignedBy does not throw and the search skips a bad
      // candidate.
      if ((result instanceof Result.Failure)) {
         verified = null;
      } else {
         verified = (Boolean)result;
      }

      return Intrinsics.areEqual(verified, Boolean.TRUE);
   }

   @Override
   public void verify(List<? extends X509Certificate> certificates) {
      try {
         Intrinsics.checkNotNullParameter(certificates, "certificates");
         // An empty list is rejected before any chain walking.
         if (certificates.isEmpty()) {
            throw new CertificateException("No device certificates received for verification!");
         } else {
            this.verifyChain(certificates, this.trustedRootCertificate);
         }
      } catch (Throwable throwable) {
         // rethrowUnchecked throws the original exception, checked ones included, so callers of
         // verify, which declares none, still receive CertificateException or SignatureException.
         throw rethrowUnchecked(throwable);
      }
   }

   // Rethrows checked exceptions without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // The cast to T is erased, so nothing is converted and the original throwable is thrown; the
      // RuntimeException return type only lets callers write throw.
      throw (T) thrown;
   }
}
