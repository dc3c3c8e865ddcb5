/*
 * Marker type: a device entity is a KeyValuePair with nothing added.
 */
package app.model3

interface DeviceEntity : KeyValuePair
