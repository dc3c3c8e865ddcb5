/*
 * Holds a certificate and a private key as two byte arrays and gives the pair value semantics. Two
 * pairs are equal when both arrays match element by element rather than by identity, and the hash
 * is built from the same contents.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class CertificateKeyPair {
   private final byte[] certificate;
   private final byte[] privateKey;

   public CertificateKeyPair(byte[] certificate, byte[] privateKey) {
      Intrinsics.checkNotNullParameter(certificate, "certificate");
      Intrinsics.checkNotNullParameter(privateKey, "privateKey");
      this.certificate = certificate;
      this.privateKey = privateKey;
   }

   public final byte[] getCertificate() {
      return this.certificate;
   }

   public final byte[] getPrivateKey() {
      return this.privateKey;
   }

   @Override
   public boolean equals(Object other) {
      if(this != other) {
         if(!(other instanceof CertificateKeyPair)) {
            return false;
         }

         CertificateKeyPair that = (CertificateKeyPair)other;
         // Arrays.equals compares contents. The getters hand out the stored arrays themselves, so
         // writing into one changes what equals and hashCode report for this pair.
         if(!Arrays.equals(this.certificate, that.certificate)) {
            return false;
         }

         if(!Arrays.equals(this.privateKey, that.privateKey)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      // The hash is content-based to stay consistent with equals. For example, two empty arrays
      // each hash as 1, giving 1*31+1 = 32.
      return Arrays.hashCode(this.certificate) * 31 + Arrays.hashCode(this.privateKey);
   }
}
