/*
 * Starts a caller-registered launcher with an input that matches every MIME type.
 */
package app.navigation;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.jvm.internal.Intrinsics;

public final class AnyFileNavigator {
    public static final AnyFileNavigator INSTANCE = new AnyFileNavigator();

    private AnyFileNavigator() {
    }

    public static void launchFilePicker(ActivityResultLauncher resultLauncher) {
        Intrinsics.checkNotNullParameter(resultLauncher, "resultLauncher");
        resultLauncher.launch("*/*");
    }
}
