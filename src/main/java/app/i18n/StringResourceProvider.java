package app.i18n;

/**
 * Looks up strings by resource id or by resource name.
 */
public interface StringResourceProvider {
    String getString(int id);

    String getStringByName(String name);
}
