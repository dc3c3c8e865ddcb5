/*
 * Each call returns a new CertificateBundle whose three fields are all null.
 */
package com.rensabex.talsania.ble2core

import app.core.model.CertificateBundle

object OperationalCertificatesProvider :
    () -> CertificateBundle by { CertificateBundle(null, null, null) }
