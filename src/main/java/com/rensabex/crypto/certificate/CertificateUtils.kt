package com.rensabex.crypto.certificate

import app.crypto.parseCertificate
import app.crypto.printCertificate
import java.security.cert.X509Certificate

/** The certificate helpers of app.crypto (a file facade there) as the Kotlin routines call them. */
object CertificateUtils {
    /** The certificate DER-encoded in [bytes], or null where they hold none. */
    fun parseCertificate(bytes: ByteArray): X509Certificate? = runCatching { bytes.parseCertificate() }.getOrNull()

    fun printCertificate(certificate: X509Certificate) = certificate.printCertificate()
}
