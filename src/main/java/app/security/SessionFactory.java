/*
 * Creates a VerifierSession from the bytes of a ByteString.
 */
package app.security;

import app.model3.ByteString;

public interface SessionFactory {
   VerifierSession createSession(ByteString bytes);
}
