package app.codec.util;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class TextCodecKt {
  public static final byte[] toUtf8Bytes(String text) {
    Intrinsics.checkNotNullParameter(text, "<this>");
    Charset UTF_8 = StandardCharsets.UTF_8;
    Intrinsics.checkNotNullExpressionValue(UTF_8, "UTF_8");
    byte[] bytes = text.getBytes(UTF_8);
    Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
    return bytes;
  }

  public static final String toUtf8String(byte[] bytes) {
    Intrinsics.checkNotNullParameter(bytes, "<this>");
    Charset UTF_8 = StandardCharsets.UTF_8;
    Intrinsics.checkNotNullExpressionValue(UTF_8, "UTF_8");
    // Malformed bytes are replaced rather than rejected.
    return new String(bytes, UTF_8);
  }

  /**
   * Null and unparsable text both give 0, so "abc" and "0" cannot be told apart; "12" gives 12.
   */
  public static final long toLongOrZero(String string) {
    if (string != null) {
      final var l = StringsKt.toLongOrNull(string);
      if (l != null) {
        return l.longValue();
      }
    }
    return 0L;
  }
}
