/*
 * Encrypts or decrypts a whole stream with "AES/CCM/NoPadding", binding the given additional data,
 * and copies the data in 8192-byte chunks. Each thread keeps its own Cipher, which is
 * re-initialised with the key and IV on every call, so calls on different threads share no cipher
 * state. Both methods close the two streams they are given, so callers must not use them
 * afterwards.
 */
package crypto;

import kotlin.jvm.internal.Intrinsics;

import kotlin.io.ByteStreamsKt;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCcmStreamCipher {
    public static final AesCcmStreamCipher instance = new AesCcmStreamCipher();
    /**
     * A Cipher is not thread-safe; one instance per thread lets the shared singleton be used
     * concurrently. A failure in getInstance is rethrown from get() on first use in that thread.
     */
    private static final ThreadLocal<Cipher> cipherHolder = new ThreadLocal<Cipher>() {
        @Override
        protected Cipher initialValue() {
            try {
                Cipher cipher = Cipher.getInstance("AES/CCM/NoPadding");
                Intrinsics.checkNotNullExpressionValue(cipher, "getInstance(...)");
                return cipher;
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }
    };

    private AesCcmStreamCipher() {
    }

    public final void encrypt(InputStream plain, OutputStream encrypted, byte[] key, byte[] iv, byte[] aad) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException {
        Intrinsics.checkNotNullParameter(plain, "plain");
        Intrinsics.checkNotNullParameter(encrypted, "encrypted");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(iv, "iv");
        Intrinsics.checkNotNullParameter(aad, "aad");
        Cipher cipher = cipherHolder.get();
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        // AAD must be supplied after init and before any data, which is why it comes before the
        // copy.
        cipher.updateAAD(aad);
        CipherOutputStream output = new CipherOutputStream(encrypted, cipher);
        ByteStreamsKt.copyTo(plain, output, 8192);
        plain.close();
        // Closing the CipherOutputStream calls doFinal, which writes the last output and the
        // authentication tag, then closes encrypted; without this close the output is incomplete.
        output.close();
    }

    public final void decrypt(InputStream encrypted, OutputStream plain, byte[] key, byte[] iv, byte[] aad) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException {
        Intrinsics.checkNotNullParameter(encrypted, "encrypted");
        Intrinsics.checkNotNullParameter(plain, "plain");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(iv, "iv");
        Intrinsics.checkNotNullParameter(aad, "aad");
        Cipher cipher = cipherHolder.get();
        // Mode 2 is Cipher.DECRYPT_MODE.
        cipher.init(2, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        cipher.updateAAD(aad);
        CipherInputStream input = new CipherInputStream(encrypted, cipher);
        ByteStreamsKt.copyTo(input, plain, 8192);
        input.close();
        plain.close();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
