/*
 * Declares one operation that turns a byte array into another.
 */
package app.qr2;

public interface Encryptor {
    byte[] encrypt(byte[] data);
}
