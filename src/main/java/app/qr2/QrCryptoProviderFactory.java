/*
 * Dagger factory that keeps a GenerateQrModule and, on every get, asks the module's
 * provideBarcodeGenerator for a fresh result. It passes that result through
 * Preconditions.checkNotNullFromProvides and casts it to Encryptor. Nothing is cached between
 * calls, and create is simply a static form of the constructor.
 */
package app.qr2;

import com.rensabex.talsania.ui.group.qr.GenerateQrModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QrCryptoProviderFactory implements Factory {
    private final GenerateQrModule module;

    public QrCryptoProviderFactory(GenerateQrModule generateQrModule) {
        this.module = generateQrModule;
    }

    public static QrCryptoProviderFactory create(GenerateQrModule generateQrModule) {
        return new QrCryptoProviderFactory(generateQrModule);
    }

    public static Encryptor provideCipher(GenerateQrModule generateQrModule) {
        // A null result throws inside the Preconditions check, and a non-Encryptor result throws
        // ClassCastException here.
        return (Encryptor) Preconditions.checkNotNullFromProvides(generateQrModule.provideBarcodeGenerator());
    }

    @Override
    public Encryptor get() {
        return provideCipher(this.module);
    }
}
