/*
 * Single-method contract for producing a new SecretKey, implemented by KeyStoreEncryptor's
 * AliasKeyProvider to create its keystore key.
 */
package crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.SecretKey;

public interface SecretKeyProvider {
    SecretKey createKey() throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException;
}
