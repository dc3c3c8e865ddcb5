/*
 * Holds an id together with a certificate and a private key as raw bytes, compared and hashed by
 * array content rather than by array identity. toString prints the certificate bytes but replaces
 * the key with <redacted>.
 */
package com.rensabex.talsania.room.internal.migrations;

import java.util.Arrays;

final class SigningInfo {
    private final long id;

    private final byte[] rawCertificate;

    private final byte[] rawPrivateKey;

    public SigningInfo(long id, byte[] rawCertificate, byte[] rawPrivateKey) {
        yi.k_2.g(rawCertificate, "rawCertificate");
        yi.k_2.g(rawPrivateKey, "rawPrivateKey");
        this.id = id;
        this.rawCertificate = rawCertificate;
        this.rawPrivateKey = rawPrivateKey;
    }

    public final long getId() {
        return this.id;
    }

    public final byte[] getRawCertificate() {
        return this.rawCertificate;
    }

    public final byte[] getRawPrivateKey() {
        return this.rawPrivateKey;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SigningInfo)) {
            return false;
        }
        SigningInfo that = (SigningInfo) other;
        // Arrays.equals compares element by element, so two instances built from separate but
        // equal byte arrays are equal.
        return this.id == that.id && Arrays.equals(this.rawCertificate, that.rawCertificate) && Arrays.equals(this.rawPrivateKey, that.rawPrivateKey);
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(this.id);
        // Combines the three hashes with the multiplier 31, so for id 1 the result is (1 × 31 +
        // hash(certificate)) × 31 + hash(key). This matches equals because both rely on array
        // contents.
        return (((result * 31) + Arrays.hashCode(this.rawCertificate)) * 31) + Arrays.hashCode(this.rawPrivateKey);
    }

    @Override
    public String toString() {
        return "SigningInfoResource(id=" + this.id + ", rawCertificate=" + Arrays.toString(this.rawCertificate) + ", rawPrivateKey=<redacted>)";
    }
}
