package app.core.model

/**
 * Up to three DER-encoded certificates as a device keeps them: its own (local) certificate, the
 * site certificate and the vendor certificate.
 */
data class CertificateBundle(
    val firstCertificate: ByteArray?,
    val secondCertificate: ByteArray?,
    val thirdCertificate: ByteArray?,
) {
    /** The device's own (operational) certificate. */
    val operational: ByteArray? get() = firstCertificate

    val site: ByteArray? get() = secondCertificate

    /** The vendor's certificate, which the device's own one is trusted through. */
    val trusted: ByteArray? get() = thirdCertificate
}
