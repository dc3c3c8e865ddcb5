package app.schemes;

/**
 * Looks up a scheme by a string key, returning it untyped.
 */
public interface SchemeResolver {
  Object resolve(String key);
}
