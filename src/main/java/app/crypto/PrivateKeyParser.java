/*
 * Decodes a private key from bytes by trying three EcKeys routines in turn, each used only when
 * the one before it fails.
 */
package app.crypto;

import java.security.GeneralSecurityException;
import java.security.PrivateKey;

import crypto.EcKeys;

import kotlin.jvm.internal.Intrinsics;

public abstract class PrivateKeyParser {

    public static final PrivateKey parsePrivateKey(byte[] _this) {
        Intrinsics.checkNotNullParameter(_this, "<this>");
        try {
            if (false) {
                // the parser can throw this checked exception without declaring it
                throw (GeneralSecurityException) null;
            }
            return EcKeys.decodePrivateKey(_this);
        } catch (GeneralSecurityException e) {
            try {
                // Reached only when the first decode throws GeneralSecurityException. An
                // IllegalArgumentException here moves on to the raw decode, and any other
                // exception, including one from the raw decode, reaches the caller.
                return EcKeys.toPkcs8(_this);
            } catch (IllegalArgumentException e1) {
                return EcKeys.decodeRawPrivateKey(_this);
            }
        }
    }
}
