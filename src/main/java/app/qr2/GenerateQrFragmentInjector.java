/*
 * Static setters that write a view model and a FileUtils into public fields of a
 * GenerateQrFragment. Each call overwrites whatever that field already held, and nothing here
 * checks for null.
 */
package app.qr2;

import app.qr.FileUtils;

import com.rensabex.talsania.ui.group.qr.GenerateQrFragment;
import com.rensabex.talsania.ui.group.qr.GenerateQrViewModel;

public abstract class GenerateQrFragmentInjector {
    public static void injectViewModel(GenerateQrFragment generateQrFragment, GenerateQrViewModel generateQrViewModel) {
        generateQrFragment.viewModel = generateQrViewModel;
    }

    public static void injectDependency(GenerateQrFragment generateQrFragment, FileUtils fileUtils) {
        generateQrFragment.fileUtils = fileUtils;
    }
}
