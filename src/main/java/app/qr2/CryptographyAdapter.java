/*
 * Adapts a ByteTransform to the Encryptor interface: encrypt rejects a null array, then hands it
 * straight to the wrapped transform and returns that result unchanged.
 */
package app.qr2;

import app.crypto2.ByteTransform;

import kotlin.jvm.internal.Intrinsics;

public final class CryptographyAdapter implements Encryptor {
    private final ByteTransform cryptography;

    public CryptographyAdapter(ByteTransform cryptography) {
        Intrinsics.checkNotNullParameter(cryptography, "cryptography");
        this.cryptography = cryptography;
    }

    @Override
    public byte[] encrypt(byte[] input) {
        Intrinsics.checkNotNullParameter(input, "data");
        return cryptography.encrypt(input);
    }
}
