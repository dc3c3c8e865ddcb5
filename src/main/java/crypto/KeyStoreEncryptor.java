/*
 * Encrypts and decrypts byte arrays with a key held in the Android Keystore under the given alias,
 * delegating all work to KeyStoreCryptography. AliasKeyProvider is handed to it so a key can be
 * generated for that alias; KeyStoreCryptography decides when generation happens.
 */
package crypto;

import android.security.keystore.KeyGenParameterSpec;

import com.rensabex.crypto.KeyStoreCryptography;

import app.crypto2.ByteTransform;

import kotlin.jvm.internal.Intrinsics;

import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public final class KeyStoreEncryptor implements ByteTransform {
    private final KeyStoreCryptography cryptography;

    public KeyStoreEncryptor(String alias) {
        Intrinsics.checkNotNullParameter(alias, "alias");
        this.cryptography = new KeyStoreCryptography("AndroidKeyStore", alias, new AliasKeyProvider(alias));
    }

    private static final class AliasKeyProvider implements SecretKeyProvider {
        private final String alias;

        public AliasKeyProvider(String alias) {
            Intrinsics.checkNotNullParameter(alias, "alias");
            this.alias = alias;
        }

        @Override
        public SecretKey createKey() throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
            // With the AndroidKeyStore provider, the generated key is kept in the keystore under
            // the alias instead of being handed out as raw key bytes.
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            // Purpose 3 is PURPOSE_ENCRYPT | PURPOSE_DECRYPT, and the key is limited to GCM with
            // no padding, so it cannot be used with other modes.
            keyGenerator.init(new KeyGenParameterSpec.Builder(this.alias, 3).setBlockModes("GCM").setEncryptionPaddings("NoPadding").build());
            SecretKey generateKey = keyGenerator.generateKey();
            Intrinsics.checkNotNullExpressionValue(generateKey, "run(...)");
            return generateKey;
        }
    }

    @Override
    public byte[] encrypt(byte[] plain) {
        Intrinsics.checkNotNullParameter(plain, "plain");
        return this.cryptography.encrypt(plain);
    }

    @Override
    public byte[] decrypt(byte[] encrypted) {
        Intrinsics.checkNotNullParameter(encrypted, "encrypted");
        return this.cryptography.decrypt(encrypted);
    }
}
