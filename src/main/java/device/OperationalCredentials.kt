package device

import java.security.cert.X509Certificate

/**
 * The light's operational certificate (issued by the project's site CA, or found on the light)
 * and the site certificate that goes with it; [isNewCertificate] when the light is still to be
 * provisioned with them.
 */
data class OperationalCredentials(
    val deviceCertificate: X509Certificate,
    val siteCertificate: X509Certificate,
    val isNewCertificate: Boolean,
)
