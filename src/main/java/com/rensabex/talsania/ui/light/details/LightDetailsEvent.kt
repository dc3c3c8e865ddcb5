/*
 * Closed set of user and screen actions for the light details flow, almost all stateless
 * singletons that a when expression can match exhaustively.
 */
package com.rensabex.talsania.ui.light.details

sealed class LightDetailsEvent {
    object Dismiss : LightDetailsEvent()
    object Retry : LightDetailsEvent()
    object Confirm : LightDetailsEvent()
    object Cancel : LightDetailsEvent()
    object Refresh : LightDetailsEvent()
    object Back : LightDetailsEvent()
    object OpenConfiguration : LightDetailsEvent()
    object Close : LightDetailsEvent()
    /**
     * The only event that carries data: which warning state applies when the notice is removed.
     */
    data class RemoveNotice(
        val showDevicePoweredOnWarning: Boolean
    ) : LightDetailsEvent()
    object Submit : LightDetailsEvent()
}
