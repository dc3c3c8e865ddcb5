/*
 * Converts between a CertificateChain of X509 certificates and a CertificateBundle of three
 * optional DER-encoded slots, in both directions. Going to a bundle fills the slots by chain size.
 * Going back parses each non-null slot and drops the empty ones. Chains of up to three
 * certificates survive a round trip unchanged, but longer chains lose every certificate between
 * the second and the last.
 */
package app.ble.response;

import app.core.model.CertificateBundle;
import app.crypto.CertificateUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import lombok.SneakyThrows;

import java.security.cert.X509Certificate;
import java.util.List;

public abstract class CertificateChainMapper {
    @SneakyThrows
    public static final CertificateBundle toCertificateBundle(CertificateChain certificateChain) {
        Intrinsics.checkNotNullParameter(certificateChain, "<this>");
        List certificates = certificateChain.getCertificates();
        // Slots are chosen by size. Three or more certificates give (first, second, last), so any
        // certificate between index 1 and the last is dropped. Two give (first, null, last). One
        // goes to the third slot alone. An empty chain yields three nulls. getEncoded can throw
        // CertificateEncodingException, which @SneakyThrows lets pass without a throws clause.
        return certificates.size() > 2 ? new CertificateBundle(((X509Certificate) CollectionsKt.first(certificates)).getEncoded(), ((X509Certificate) certificates.get(1)).getEncoded(), ((X509Certificate) CollectionsKt.last(certificates)).getEncoded()) : certificates.size() > 1 ? new CertificateBundle(((X509Certificate) CollectionsKt.first(certificates)).getEncoded(), null, ((X509Certificate) CollectionsKt.last(certificates)).getEncoded()) : certificates.size() > 0 ? new CertificateBundle(null, null, ((X509Certificate) CollectionsKt.last(certificates)).getEncoded()) : new CertificateBundle(null, null, null);
    }

    public static final CertificateChain toCertificateChain(CertificateBundle certificateBundle) {
        Intrinsics.checkNotNullParameter(certificateBundle, "<this>");
        X509Certificate[] x509CertificateArr = new X509Certificate[3];
        byte[] firstEncoded = certificateBundle.getFirstCertificate();
        x509CertificateArr[0] = firstEncoded != null ? CertificateUtils.parseCertificate(firstEncoded) : null;
        byte[] secondEncoded = certificateBundle.getSecondCertificate();
        x509CertificateArr[1] = secondEncoded != null ? CertificateUtils.parseCertificate(secondEncoded) : null;
        byte[] thirdEncoded = certificateBundle.getThirdCertificate();
        x509CertificateArr[2] = thirdEncoded != null ? CertificateUtils.parseCertificate(thirdEncoded) : null;
        // listOfNotNull removes the null slots and keeps slot order, so a bundle of (null, null,
        // c) yields the one-element chain [c].
        return new CertificateChain(CollectionsKt.listOfNotNull(x509CertificateArr));
    }
}
