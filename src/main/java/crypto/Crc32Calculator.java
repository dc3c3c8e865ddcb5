/*
 * Computes the CRC-32 of everything readable from a stream, reading in chunks of bufferSize bytes.
 * It then closes the stream it read from and returns the checksum as an unsigned 32-bit value in a
 * long. An empty stream gives 0.
 */
package crypto;

import kotlin.jvm.internal.Intrinsics;

import kotlin.io.CloseableKt;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.zip.CRC32;

import kotlin.collections.ArraysKt;

import kotlin.Unit;

public abstract class Crc32Calculator {
    /**
     * Bit 2 of mask selects the default buffer size of 8192; other bits are ignored.
     */
    public static long crc32$default(InputStream inputStream, int bufferSize, int mask, Object marker) {
        if ((mask & 2) != 0) {
            bufferSize = 8192;
        }
        return crc32(inputStream, bufferSize);
    }

    public static final long crc32(InputStream inputStream, int bufferSize) {
        try {
            Intrinsics.checkNotNullParameter(inputStream, "inputStream");
            CRC32 crc32 = new CRC32();
            byte[] buffer = new byte[bufferSize];
            // A stream that is already buffered is read directly; others are wrapped with an
            // 8192-byte buffer.
            InputStream stream = inputStream instanceof BufferedInputStream ? (BufferedInputStream) inputStream : new BufferedInputStream(inputStream, 8192);
            Throwable cause = null;
            try {
                int readBytes = stream.read(buffer);
                while (readBytes >= 0) {
                    // A short read must not feed stale bytes from an earlier chunk, so only the
                    // first readBytes bytes are passed; a full read passes the buffer as is.
                    byte[] update = readBytes != buffer.length ? ArraysKt.copyOfRange(buffer, 0, readBytes) : buffer;
                    crc32.update(update);
                    readBytes = stream.read(buffer);
                }
                Unit unit = Unit.INSTANCE;
            } catch (Throwable e) {
                try {
                    throw e;
                } catch (Throwable rethrown) {
                    CloseableKt.closeFinally(stream, e);
                    throw rethrown;
                }
            }
            CloseableKt.closeFinally(stream, cause);
            // A BufferedInputStream read as is has just been closed, so it cannot be reset.
            if (stream != inputStream && inputStream.markSupported()) {
                inputStream.reset();
            }
            return crc32.getValue();
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
