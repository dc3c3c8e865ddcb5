/*
 * Declares creating a certificate with its key pair and re-signing an existing X509 certificate.
 * The static helpers fill in omitted arguments from a bit mask and forward to the instance's
 * method. A set mask bit replaces its argument with a default, mostly null. A non-null marker is
 * rejected with UnsupportedOperationException before any argument is read.
 */
package app.certificates;

import java.math.BigInteger;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import app.model3.CertificateKeyPair;

public interface CertificateFactory2 {
    abstract class CertificateFactoryDefaults {
        // Each set bit in mask marks an argument that takes its default value.
        public static CertificateKeyPair createCertificateWithDefaults(CertificateFactory2 that, String commonName, String organization, String organizationalUnit, Date notBefore, Date notAfter, BigInteger serialNumber, CertificateKeyPair ca, int mask, Object marker) {
            if(marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createCertificate");
            }

            // Bits 1 and 0x10 are never tested, so commonName and notAfter always pass through.
            // Example: mask 0x28 with the clock at T ms gives notBefore T − 86,400,000 ms (one day
            // earlier) and serial T, which is read by a second clock call.
            String finalOrganization = (((mask & 2) != 0) ? null : organization);
            String finalOrganizationalUnit = (((mask & 4) != 0) ? null : organizationalUnit);
            Date finalNotBefore = (((mask & 8) != 0) ? new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1)) : notBefore);
            BigInteger finalSerialNumber = (((mask & 0x20) != 0) ? BigInteger.valueOf(System.currentTimeMillis()) : serialNumber);
            CertificateKeyPair finalCa = (((mask & 0x40) != 0) ? null : ca);

            return that.createCertificate(commonName, finalOrganization, finalOrganizationalUnit, finalNotBefore, notAfter, finalSerialNumber, finalCa);
        }

        // Each set bit in mask marks an argument that takes its default value.
        public static X509Certificate resignWithDefaults(CertificateFactory2 that, X509Certificate cer, CertificateKeyPair issuerKeyPair, PublicKey newKey, String commonName, String organization, String organizationalUnit, Date notBefore, Date notAfter, BigInteger serialNumber, int mask, Object marker) {
            if(marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: resign");
            }

            // Bits 1 and 2 are never tested, so cer and issuerKeyPair always pass through, and
            // every other defaulted argument becomes null. Example: mask 0x180 keeps the names and
            // notBefore but passes null for notAfter and serialNumber.
            PublicKey finalNewKey = (((mask & 4) != 0) ? null : newKey);
            String finalCommonName = (((mask & 8) != 0) ? null : commonName);
            String finalOrganization = (((mask & 0x10) != 0) ? null : organization);
            String finalOrganizationalUnit = (((mask & 0x20) != 0) ? null : organizationalUnit);
            Date finalNotBefore = (((mask & 0x40) != 0) ? null : notBefore);
            Date finalNotAfter = (((mask & 0x80) != 0) ? null : notAfter);
            BigInteger finalSerialNumber = (((mask & 0x100) != 0) ? null : serialNumber);

            return that.resign(cer, issuerKeyPair, finalNewKey, finalCommonName, finalOrganization, finalOrganizationalUnit, finalNotBefore, finalNotAfter, finalSerialNumber);
        }
    }

    /**
     * An implementation may receive null organization, organizationalUnit and ca from
     * createCertificateWithDefaults.
     */
    CertificateKeyPair createCertificate(String commonName, String organization, String organizationalUnit, Date notBefore, Date notAfter, BigInteger serialNumber, CertificateKeyPair ca);

    /**
     * resignWithDefaults may pass null for any argument after ca.
     */
    X509Certificate resign(X509Certificate cer, CertificateKeyPair ca, PublicKey newPublicKey, String commonName, String organization, String organizationalUnit, Date notBefore, Date notAfter, BigInteger serialNumber);
}
