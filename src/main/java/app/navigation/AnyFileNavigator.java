package app.navigation;

import d.b_2;

import yi.k_2;

public final class AnyFileNavigator {
    public static final AnyFileNavigator INSTANCE = new AnyFileNavigator();

    private AnyFileNavigator() {
    }

    public final void launchFilePicker(b_2 resultLauncher) {
        k_2.g(resultLauncher, "resultLauncher");
        resultLauncher.a("*/*");
    }
}
