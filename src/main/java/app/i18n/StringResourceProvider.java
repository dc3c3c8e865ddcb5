package app.i18n;

/**
 * Looks up strings by resource id or by resource name.
 */
public interface StringResourceProvider {
    String getString(int id);

    String getStringByName(String name);

    /** A label of the schemes, looked up as a string resource of that name (null when there is none). */
    default String resolve(String name) {
        return getStringByName(name);
    }
}
