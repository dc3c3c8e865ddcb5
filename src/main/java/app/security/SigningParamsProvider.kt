package app.security

import app.config.Credentials
import app.config.CredentialsFactory
import app.model3.ByteString
import app.model3.CertificateKeyPair
import app.model3.MacAddress
import java.security.cert.X509Certificate

/**
 * The credentials the AKE handshake signs with: the project's operational credentials for devices
 * in operational mode, the claiming credentials for the others. The device's certificate chain is
 * checked against the trust anchor that comes with them.
 */
class SigningParamsProvider(
    private val claimingCredentials: Credentials,
    private val credentialsFactory: CredentialsFactory,
    private val modeProvider: SecurityModeProvider,
) : SessionFactory {

    override fun createSession(bytes: ByteString): VerifierSession {
        val operational = modeProvider.isOperational(bytes)
        val credentials = if (operational) credentialsFactory.createCredentials(MacAddress(bytes.asText())) else claimingCredentials
        return Session(credentials.credentials, CertificateChainVerifier(credentials.certificate), operational)
    }

    private class Session(
        private val sessionInfo: CertificateKeyPair,
        private val verifier: ChainVerifier,
        private val valid: Boolean,
    ) : VerifierSession {
        override fun getSessionInfo(): CertificateKeyPair = sessionInfo

        override fun getVerifier(): ChainVerifier = verifier

        override fun isValid(): Boolean = valid
    }
}
