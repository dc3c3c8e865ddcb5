/*
 * One-shot authenticated encryption and decryption of byte arrays with AES, a 64-bit tag, and a
 * caller-supplied nonce and additional data. Each thread holds its own Cipher from the Bouncy
 * Castle provider, re-initialised on every call, so the singleton can be used from several
 * threads. encrypt hides checked exceptions by rethrowing them undeclared. decrypt declares them,
 * so a failed tag check reaches the caller as one of the declared exceptions.
 */
package crypto;

import com.rensabex.crypto.CbcEncryptionKt;

import kotlin.jvm.internal.Intrinsics;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class GcmCipher {
    public static final GcmCipher instance = new GcmCipher();
    private static final CipherThreadLocal cipherHolder = new CipherThreadLocal();

    private GcmCipher() {
    }

    public final byte[] encrypt(byte[] message, byte[] key, byte[] nonce, byte[] ad) {
        try {
            Intrinsics.checkNotNullParameter(message, "message");
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(nonce, "nonce");
            Intrinsics.checkNotNullParameter(ad, "ad");
            SecretKeySpec k = new SecretKeySpec(key, "AES");
            Cipher aesGCMCipher = cipherHolder.get();
            // Mode 1 is Cipher.ENCRYPT_MODE, and 64 is the tag length in bits, so the output is
            // the ciphertext plus an 8-byte tag: 24 bytes for a 16-byte message.
            aesGCMCipher.init(1, k, new GCMParameterSpec(64, nonce));
            aesGCMCipher.updateAAD(ad);
            byte[] doFinal = aesGCMCipher.doFinal(message);
            Intrinsics.checkNotNullExpressionValue(doFinal, "doFinal(...)");
            return doFinal;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public final byte[] decrypt(byte[] message, byte[] key, byte[] nonce, byte[] ad) throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(nonce, "nonce");
        Intrinsics.checkNotNullParameter(ad, "ad");
        SecretKeySpec k = new SecretKeySpec(key, "AES");
        Cipher aesGCMCipher = cipherHolder.get();
        aesGCMCipher.init(2, k, new GCMParameterSpec(64, nonce));
        aesGCMCipher.updateAAD(ad);
        // doFinal checks the tag over the ciphertext and ad before returning plaintext; a wrong
        // key, nonce or ad, or an altered message, makes it throw rather than return data.
        byte[] doFinal = aesGCMCipher.doFinal(message);
        Intrinsics.checkNotNullExpressionValue(doFinal, "doFinal(...)");
        return doFinal;
    }

    private static final class CipherThreadLocal extends ThreadLocal<Cipher> {
        CipherThreadLocal() {
        }

        @Override
        protected Cipher initialValue() {
            try {
                // The transformation is looked up in the provider returned by
                // getBouncyCastleProvider rather than in the platform default.
                Cipher cipher = Cipher.getInstance("AES/CCM/NoPadding", CbcEncryptionKt.getBouncyCastleProvider());
                Intrinsics.checkNotNullExpressionValue(cipher, "getInstance(...)");
                return cipher;
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
