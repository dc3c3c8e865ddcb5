/*
 * Checks a list of X509 certificates and returns nothing; CertificateChainVerifier reports a
 * rejected chain by throwing.
 */
package app.security;

import java.security.cert.X509Certificate;
import java.util.List;

public interface ChainVerifier {
   void verify(List<? extends X509Certificate> certificates);
}
