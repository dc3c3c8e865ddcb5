/*
 * Reads repeatedly into the buffer slice until the requested count arrives or the stream ends,
 * returning the byte count, or -1 if nothing arrived.
 */
package streams

import java.io.InputStream

fun InputStream.readFully(
    buffer: ByteArray,
    offset: Int,
    desiredByteCount: Int
): Int {
    var totalRead = 0
    var readCount = 0
    while (totalRead < desiredByteCount && readCount >= 0) {
        readCount = read(buffer, offset + totalRead, desiredByteCount - totalRead)

        if (readCount < 0) {
            break
        }

        totalRead += readCount
    }

    // For example, asking 8 bytes of an exhausted stream gives -1, while asking 0 bytes gives 0.
    return if (totalRead == 0 && desiredByteCount > 0) {
        -1
    } else totalRead
}
