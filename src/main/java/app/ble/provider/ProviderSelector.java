/*
 * Chooses which AtombleProvider serves a device for a given SecurityMode.
 */
package app.ble.provider;

import com.rensabex.talsania.core.ble.SecurityMode;

public interface ProviderSelector {

    AtombleProvider select(SecurityMode securityMode);
}
