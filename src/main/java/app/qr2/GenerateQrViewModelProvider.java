package app.qr2;

import app.di.InjectedViewModelFactory;

import com.rensabex.talsania.ui.group.qr.GenerateQrFragment;
import com.rensabex.talsania.ui.group.qr.GenerateQrModule;
import com.rensabex.talsania.ui.group.qr.GenerateQrViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the QR view model from the fragment and the factory through GenerateQrModule. The result
 * goes through Preconditions.checkNotNullFromProvides before the cast.
 */
public abstract class GenerateQrViewModelProvider implements Factory {
    public static GenerateQrViewModel provideViewModel(GenerateQrModule generateQrModule, GenerateQrFragment generateQrFragment, InjectedViewModelFactory injectedViewModelFactory) {
        return (GenerateQrViewModel) Preconditions.checkNotNullFromProvides(generateQrModule.provideViewModel(generateQrFragment, injectedViewModelFactory));
    }
}
