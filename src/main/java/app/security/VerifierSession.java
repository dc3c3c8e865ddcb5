/*
 * Gives a session's CertificateKeyPair, its ChainVerifier and an isValid flag.
 */
package app.security;

import app.model3.CertificateKeyPair;

public interface VerifierSession {
   CertificateKeyPair getSessionInfo();

   ChainVerifier getVerifier();

   boolean isValid();
}
