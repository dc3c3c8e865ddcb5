package app.core.model

/**
 * Up to three DER-encoded certificates as a device keeps them: its own (local) certificate, the
 * site certificate and the vendor certificate.
 */
data class CertificateBundle(
    val firstCertificate: ByteArray?,
    val secondCertificate: ByteArray?,
    val thirdCertificate: ByteArray?,
)
