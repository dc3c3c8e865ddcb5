/*
 * Builds and signs the X.509 certificates for a site through a CertificateFactory2: a site CA
 * created without a signing pair, user certificates signed by that CA, and light certificates
 * re-signed with it. The CertificateKeyPair returned by createSiteCa is the siteSigningInfo the
 * other two methods take, so the CA must exist first. Site CA and user certificates share one
 * far-future end date. Random names and serials come from SecureIds.
 */
package app.configuration4;

import java.math.BigInteger;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.TimeZone;

import app.certificates.CertificateFactory2;
import app.crypto.CertificateUtils;
import app.extensions.DateFactory;
import app.model3.CertificateKeyPair;
import app.sdk.SecureIds;

import kotlin.jvm.internal.Intrinsics;

public final class CertificateIssuer {

    public static final CertificateIssuer instance = new CertificateIssuer();

    /**
     * Built once in UTC from fixed components, so the value does not depend on the device's time
     * zone.
     */
    private static final Date farFutureDate;

    private CertificateIssuer() {}

    static {
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        Intrinsics.checkNotNullExpressionValue(timeZone, "getTimeZone(...)");
        farFutureDate = DateFactory.createDate(1, 12, 9999, 0, 0, 0, timeZone);
    }

    // Issues a light's device certificate signed with the site signing info.
    public final X509Certificate issueLightCertificate(CertificateFactory2 security, X509Certificate lightCertificate, CertificateKeyPair siteSigningInfo) {
        Intrinsics.checkNotNullParameter(security, "security");
        Intrinsics.checkNotNullParameter(lightCertificate, "lightCertificate");
        Intrinsics.checkNotNullParameter(siteSigningInfo, "siteSigningInfo");
        String commonName = CertificateUtils.getSubjectAttribute(lightCertificate, "CN");
        if (commonName == null) {
            // A light certificate with no CN subject attribute cannot be re-signed and is rejected
            // here.
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        // CN comes from the light certificate and O from the site signing certificate. The serial
        // number comes from SecureIds.randomSerialNumber().
        return CertificateFactory2.CertificateFactoryDefaults.resignWithDefaults(security, lightCertificate, siteSigningInfo, null, commonName, CertificateUtils.getSubjectAttribute(siteSigningInfo.getCertificate(), "O"), "device", null, null, BigInteger.valueOf(SecureIds.instance.randomSerialNumber()), 196, null);
    }

    public final CertificateKeyPair createSiteCa(CertificateFactory2 security) {
        Intrinsics.checkNotNullParameter(security, "security");
        // A fresh random token on each call makes every site CA's subject differ, even though all
        // of them share serial number one.
        String shortToken = SecureIds.instance.randomShortToken();
        BigInteger serialNumber = BigInteger.ONE;
        Intrinsics.checkNotNull(serialNumber);
        return CertificateFactory2.CertificateFactoryDefaults.createCertificateWithDefaults(security, "Site CA", shortToken, null, null, farFutureDate, serialNumber, null, 76, null);
    }

    public final CertificateKeyPair createUserCertificate(CertificateFactory2 security, CertificateKeyPair siteSigningInfo) {
        Intrinsics.checkNotNullParameter(security, "security");
        Intrinsics.checkNotNullParameter(siteSigningInfo, "siteSigningInfo");
        // The same random int becomes both the common name and the serial number, so for example
        // 48213 gives CN "48213" and serial 48213.
        int id = SecureIds.instance.randomLargeInt();
        String commonName = String.valueOf(id);
        // The O attribute is copied from the site CA's certificate, so all users of one site carry
        // the same organization value.
        String subjectAttribute = CertificateUtils.getSubjectAttribute(siteSigningInfo.getCertificate(), "O");
        BigInteger valueOf = BigInteger.valueOf(id);
        Intrinsics.checkNotNull(valueOf);
        return CertificateFactory2.CertificateFactoryDefaults.createCertificateWithDefaults(security, commonName, subjectAttribute, "user", null, farFutureDate, valueOf, siteSigningInfo, 8, null);
    }
}
