/*
 * Pairs an encrypt and a decrypt operation on byte arrays.
 */
package app.crypto2;

public interface ByteTransform {
    byte[] encrypt(byte[] input);

    byte[] decrypt(byte[] input);
}
