/*
 * Converts between strings and UTF-8 bytes, and parses a possibly null string to a long with 0 as
 * the fallback.
 */
package app.codec.util;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import kotlin.text.StringsKt;
import yi.k_2;

public abstract class TextCodecKt {
  public static final byte[] toUtf8Bytes(String text) {
    k_2.g(text, "<this>");
    Charset UTF_8 = StandardCharsets.UTF_8;
    k_2.f(UTF_8, "UTF_8");
    byte[] bytes = text.getBytes(UTF_8);
    k_2.f(bytes, "getBytes(...)");
    return bytes;
  }

  public static final String toUtf8String(byte[] bytes) {
    k_2.g(bytes, "<this>");
    Charset UTF_8 = StandardCharsets.UTF_8;
    k_2.f(UTF_8, "UTF_8");
    return new String(bytes, UTF_8);
  }

  public static final long toLongOrZero(String string) {
    // Null, non-numeric text and values outside the long range all give 0, e.g. "12" gives 12 but
    // "1.5" gives 0.
    if (string != null) {
      final var l = StringsKt.toLongOrNull(string);
      if (l != null) {
        return l.longValue();
      }
    }
    return 0L;
  }
}
