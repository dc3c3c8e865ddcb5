/*
 * Lists the one-off events the view model posts: a chosen light or a retry request.
 */
package com.rensabex.talsania.ui.maintenance.refresh

import model.LightModel

sealed class RefreshViewEvent {
    class LightSelectedEvent(val light: LightModel) : RefreshViewEvent()
    object RetryEvent : RefreshViewEvent()
}
