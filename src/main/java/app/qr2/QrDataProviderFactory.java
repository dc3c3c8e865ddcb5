/*
 * Dagger factory that holds a GenerateQrModule and, on each get, calls the module's
 * provideEncoder. It checks that result with Preconditions.checkNotNullFromProvides and casts it
 * to BitmapLoader. No instance is kept between calls, and create only wraps the constructor.
 */
package app.qr2;

import app.images.BitmapLoader;

import com.rensabex.talsania.ui.group.qr.GenerateQrModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QrDataProviderFactory implements Factory {
    private final GenerateQrModule module;

    public QrDataProviderFactory(GenerateQrModule generateQrModule) {
        this.module = generateQrModule;
    }

    public static BitmapLoader provideQrData(GenerateQrModule generateQrModule) {
        // A returned object of any other type fails this cast with ClassCastException.
        return (BitmapLoader) Preconditions.checkNotNullFromProvides(generateQrModule.provideEncoder());
    }

    public static QrDataProviderFactory create(GenerateQrModule generateQrModule) {
        return new QrDataProviderFactory(generateQrModule);
    }

    @Override
    public BitmapLoader get() {
        return provideQrData(this.module);
    }
}
