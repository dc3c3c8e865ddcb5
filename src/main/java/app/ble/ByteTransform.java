/*
 * Describes a byte copy by offset and length, with a transform step that takes source and target
 * offsets.
 */
package app.ble;

public interface ByteTransform {
    int getOffset();
    int getLength();
    byte[] transform(byte[] value, int sourceOffset, int targetOffset, int length);
}
