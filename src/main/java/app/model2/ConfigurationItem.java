/*
 * Combines Item, Titled, Checkable and ConfigurationHolder into one type that adds no members.
 */
package app.model2;

public interface ConfigurationItem extends Item, Titled, Checkable, ConfigurationHolder {
}
