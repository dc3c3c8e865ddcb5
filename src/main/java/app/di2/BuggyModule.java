/*
 * Builds two objects from the application: a FileEncryptor whose single metadata resource combines
 * device and application metadata, and an EncryptionComposer wrapping a BaseComposer with an RSA
 * public key read from a raw resource. The methods share no state, and each call builds new
 * objects.
 */
package app.di2;

import appmetadata.ApplicationMetadataResource;
import co.infinum.buggy.composers.EncryptionComposer;
import co.infinum.buggy.resources.BuggyMetadataResource;
import composing.BaseComposer;
import devicemetadata.DeviceMetadataResource;
import encryption.FileEncryptor;
import encryption.LogFormatter;
import app.resources.StyleResourceIds;
import kotlin.io.ByteStreamsKt;

import com.rensabex.talsania.app.TalsaNiaApp;

import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

public final class BuggyModule {

    public final FileEncryptor createMetadataClient(TalsaNiaApp application) {
        return new FileEncryptor.Builder()
            .setMetadataResource(
                new BuggyMetadataResource.Builder()
                    .add(new DeviceMetadataResource())
                    .add(new ApplicationMetadataResource(application))
                    .build()
            ).build();
    }

    public final LogFormatter createEncryptionComposer(TalsaNiaApp application) {
        try {
            BaseComposer delegate = new BaseComposer();
            byte[] pubKeyEncoded;
            // Closes the stream once its bytes are read, including when reading fails, before key
            // parsing starts.
            try (InputStream inputStream = application
                .getResources()
                .openRawResource(StyleResourceIds.publicKey)) {
                pubKeyEncoded = ByteStreamsKt.readBytes(inputStream);
            }
            // Malformed or non-RSA X.509 bytes make this throw a checked exception.
            PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(pubKeyEncoded));
            EncryptionComposer encryptionComposer = new EncryptionComposer(
                delegate,
                "RSA/ECB/PKCS1Padding",
                key
            );
            return encryptionComposer;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original throwable propagates unchanged.
        throw (T) thrown;
    }
}
