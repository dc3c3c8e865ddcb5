/*
 * Turns a String into a byte[] and a byte[] into a String. Each passes its argument to
 * Intrinsics.g, delegates to an object from Util, and passes the result to Intrinsics.f before
 * returning it.
 */
package app.util3;

import yi.Intrinsics;

public abstract class Base64Kt {
    public static final byte[] decodeBase64(String text) {
        Intrinsics.g(text, "<this>");
        byte[] decoded = Util.a().a(text);
        Intrinsics.f(decoded, "decode(...)");
        return decoded;
    }

    public static final String encodeBase64(byte[] bytes) {
        Intrinsics.g(bytes, "<this>");
        String encoded = Util.b().e(bytes);
        Intrinsics.f(encoded, "encodeToString(...)");
        return encoded;
    }
}
