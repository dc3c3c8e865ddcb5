package app.model2

/**
 * Combines item, title, checked state and configuration status in one type.
 */
interface ConfigurationItem<T> : Item<T>, Titled, Checkable, ConfigurationHolder
