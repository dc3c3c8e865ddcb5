/*
 * Five no-argument callbacks that an implementer supplies; none returns a value.
 */
package com.rensabex.talsania.components.effects.notification;

public interface NotificationCallbacks {

    void onShow();

    void onHide();

    void onUpdate();

    void onDismiss();

    void onClear();
}
