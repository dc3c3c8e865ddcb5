/*
 * Each call fetches the bundle from defaultCertificate on the AtomblePipe companion.
 */
package com.rensabex.talsania.ble2core

import app.core.model.CertificateBundle

object ManufacturerCertificatesProvider : () -> CertificateBundle by AtomblePipe.Companion::defaultCertificate
