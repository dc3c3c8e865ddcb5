/*
 * Holds one signing identity as raw bytes, with equals, hashCode and toString written out so that
 * the two arrays count by their contents.
 */
package com.rensabex.talsania.room.internal.migrations

/**
 * Holds an id with certificate and private key bytes. Equality compares the array contents.
 */
internal data class SigningInfo(
    val id: Long,
    val rawCertificate: ByteArray,
    val rawPrivateKey: ByteArray,
) {
    override fun equals(other: Any?): Boolean =
        other is SigningInfo && id == other.id &&
            rawCertificate.contentEquals(other.rawCertificate) && rawPrivateKey.contentEquals(other.rawPrivateKey)

    /**
     * Folds the three hashes with 31 so that equal contents give equal hashes: id 1 with two empty
     * arrays gives (1*31+1)*31+1 = 993.
     */
    override fun hashCode(): Int =
        (id.hashCode() * 31 + rawCertificate.contentHashCode()) * 31 + rawPrivateKey.contentHashCode()

    /**
     * Lists every byte of both arrays, under the name SigningInfoResource.
     */
    override fun toString(): String =
        "SigningInfoResource(id=$id, rawCertificate=${rawCertificate.contentToString()}, rawPrivateKey=${rawPrivateKey.contentToString()})"
}
