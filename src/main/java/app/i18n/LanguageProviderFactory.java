/*
 * Stateless Dagger factory whose single shared instance sits in a holder class, created on first
 * access. Even so, each get or create call builds a new DefaultLanguageProvider.
 */
package app.i18n;

import dagger.internal.Factory;

public final class LanguageProviderFactory implements Factory {

    public static LanguageProviderFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    public static DefaultLanguageProvider create() {
        return new DefaultLanguageProvider();
    }

    @Override
    public DefaultLanguageProvider get() {
        return create();
    }

    // Holds the single shared factory instance.
    private static abstract class SingletonHolder {

        private static final LanguageProviderFactory INSTANCE = new LanguageProviderFactory();

        static LanguageProviderFactory getInstance() {
            return INSTANCE;
        }
    }
}
