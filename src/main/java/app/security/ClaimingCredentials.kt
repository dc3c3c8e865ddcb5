/*
 * Supplies the claiming credentials. The lighting root is parsed from the embedded Base64 on first
 * read. The first getCredentials call builds a self-signed certificate and key and pairs them with
 * that root as the trust anchor. Both values are lazy, so each is built at most once per process.
 */
package app.security

import app.config.Credentials
import app.crypto.createCertificate
import app.crypto.parseCertificate
import app.model3.CertificateKeyPair
import java.math.BigInteger
import java.security.cert.X509Certificate
import java.util.Base64
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * What the app claims factory-new devices with: a key pair and self-signed certificate made once
 * per process, and the lighting root certificate that device certificates chain up to.
 */
object ClaimingCredentials {
    private const val LIGHTING_ROOT =
        "MIIBvzCCAWWgAwIBAgIUYlls2XCkEmpt75yMC9pdQK98H08wCgYIKoZIzj0EAwIwNDERMA8GA1UECgwIVGFsc2FOaWExHzAdBgNVBAMMFlRhbHNhTmlhIExpZ2h0aW5nIFJvb3QwIBcNMjYxMjE1MDYwNjE0WhgPMjEyNjExMjEwNjA2MTRaMDQxETAPBgNVBAoMCFRhbHNhTmlhMR8wHQYDVQQDDBZUYWxzYU5pYSBMaWdodGluZyBSb290MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEX8hdqemYwa+CMUf0kDQSV5KuX0015VyoAMbuah2etJ0YprKtwtmP+WAMrEF0qQoZUD8Ak8vHFdeMRV2yPRtI6aNTMFEwHQYDVR0OBBYEFG7o2ci7rhmvzYIKjGQDo1Zr4EAVMB8GA1UdIwQYMBaAFG7o2ci7rhmvzYIKjGQDo1Zr4EAVMA8GA1UdEwEB/wQFMAMBAf8wCgYIKoZIzj0EAwIDSAAwRQIgeSXayCnTNPYBqY8J2dYUeWwO/0pU5EPIywdCCPiwZUcCIQCT4QserZbBECQw9KE8JauaAU6bZyMDpXLIsz3MRjxqWA=="

    /**
     * claimingCredentials reads this too, so the first getCredentials call also parses the root.
     */
    val lightingRoot: X509Certificate by lazy { Base64.getDecoder().decode(LIGHTING_ROOT).parseCertificate() }

    private val claimingCredentials: Credentials by lazy {
        // One timestamp sets the start of validity, the end 3650 days later (about ten years) and
        // the serial number, which is this millisecond clock value.
        val now = System.currentTimeMillis()
        val (certificate, key) = createCertificate(
            "TalsaNia app", null, null, Date(now), Date(now + TimeUnit.DAYS.toMillis(3650)), BigInteger.valueOf(now), null
        )
        Credentials(CertificateKeyPair(certificate, key), lightingRoot)
    }

    @JvmStatic
    fun getCredentials(): Credentials = claimingCredentials
}
