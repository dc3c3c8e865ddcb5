/*
 * Wraps one optional string and returns it as a one-entry map under operational_certificate. A
 * null value is written as the text "NULL", so the key is always present rather than missing.
 */
package app.database;

import java.util.Map;
import kotlin.TuplesKt;

import app.util4.PairsKt;
import kotlin.collections.MapsKt;

public final class OperationalCertificateInfo {
    private final String operationalCertificate;

    public OperationalCertificateInfo(String operationalCertificate) {
        this.operationalCertificate = operationalCertificate;
    }

    public final Map<String, Object> toMap() {
        String operationalCertificate = this.operationalCertificate;
        if (operationalCertificate == null) {
            operationalCertificate = "NULL";
        }
        return MapsKt.mapOf(TuplesKt.to("operational_certificate", operationalCertificate));
    }
}
