package app.schemes;

/**
 * Exposes one SchemeResolver to whoever holds this object.
 */
public interface SchemeProviderHolder {
  SchemeResolver getSchemeProvider();
}
