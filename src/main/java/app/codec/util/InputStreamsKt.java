/*
 * Fills a byte range from an InputStream, calling read until the requested length is reached or
 * the stream ends, and surfaces an IOException unchecked.
 */
package app.codec.util;

import java.io.IOException;
import java.io.InputStream;
import kotlin.jvm.internal.Intrinsics;

public abstract class InputStreamsKt {
  public static final int readFully(InputStream inputStream, byte[] buffer, int offset, int length) {
    Intrinsics.checkNotNullParameter(inputStream, "<this>");
    Intrinsics.checkNotNullParameter(buffer, "buffer");
    int i = 0;
    int n = 0;
    try {
      while (i < length && n >= 0) {
        n = inputStream.read(buffer, offset + i, length - i);
        if (n < 0) {
          break;
        }
        i += n;
      }
    } catch (IOException e) {
      throw sneakyThrow(e);
    }

    // A positive length with nothing read means the stream was already at its end, reported as -1;
    // otherwise the count is returned, e.g. 4 when 10 were asked for and the stream ended after 4.
    return i == 0 && length > 0 ? -1 : i;
  }

  // Default-argument bridge: mask bit 2 sets offset to 0, bit 4 sets length to the buffer size.
  public static int readFully(InputStream inputStream, byte[] bs, int offset, int length, int size, Object ig) {
    int i = ((size & 2) != 0) ? 0 : offset;
    int n = ((size & 4) != 0) ? bs.length : length;
    return readFully(inputStream, bs, i, n);
  }

  // Rethrows a checked throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
