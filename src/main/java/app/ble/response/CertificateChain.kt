package app.ble.response

import java.security.cert.X509Certificate

/** A device's certificates in the order it reports them, its own first. */
class CertificateChain(val certificates: List<X509Certificate>)
