package com.rensabex.talsania.ble2core

import app.model3.CertificateBundle

/**
 * Every call returns AtomblePipe's default certificate.
 */
object ManufacturerCertificatesProvider : () -> CertificateBundle by AtomblePipe.Companion::defaultCertificate
