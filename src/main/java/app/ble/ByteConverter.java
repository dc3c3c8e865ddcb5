/*
 * Declares a single conversion from a raw byte array to an object of any type.
 */
package app.ble;

public interface ByteConverter {
    Object convert(byte[] byteArray);
}
