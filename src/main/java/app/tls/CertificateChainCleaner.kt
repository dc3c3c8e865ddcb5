/*
 * Defines a step that maps a certificate chain and hostname to a new chain. The companion's get
 * returns the subclass that the platform factory builds for a given trust manager.
 */
package app.tls

import app.platform.PlatformCleanerFactory
import java.security.cert.Certificate
import javax.net.ssl.X509TrustManager

abstract class CertificateChainCleaner {
  abstract fun clean(
    chain: List<Certificate>,
    hostname: String,
  ): List<Certificate>

  companion object {
    /**
     * Returns the [CertificateChainCleaner] that the current platform builds for [trustManager].
     */
    operator fun get(trustManager: X509TrustManager): CertificateChainCleaner {
      return PlatformCleanerFactory.get().buildCleaner(trustManager)
    }
  }
}
