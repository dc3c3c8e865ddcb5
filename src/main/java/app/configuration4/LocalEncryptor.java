/*
 * Implements ByteTransform by passing both directions to one AesCcmCipher per instance, built from
 * the primary and secondary keys in CryptoKeys.
 */
package app.configuration4;

import app.crypto2.ByteTransform;
import app.sdk.CryptoKeys;

import crypto.AesCcmCipher;

import kotlin.jvm.internal.Intrinsics;

// Encrypts and decrypts data with the app's local keys.
public final class LocalEncryptor implements ByteTransform {

    /**
     * Created in the constructor, so each LocalEncryptor builds its own cipher from the keys.
     */
    private final AesCcmCipher cipher = new AesCcmCipher(CryptoKeys.getPrimaryKey(), CryptoKeys.getSecondaryKey());

    @Override
    public byte[] encrypt(byte[] input) {
        Intrinsics.checkNotNullParameter(input, "plain");
        byte[] encryptedData = this.cipher.encrypt(input);
        return encryptedData;
    }

    @Override
    public byte[] decrypt(byte[] input) {
        Intrinsics.checkNotNullParameter(input, "encrypted");
        byte[] decryptedData = this.cipher.decrypt(input);
        return decryptedData;
    }
}
