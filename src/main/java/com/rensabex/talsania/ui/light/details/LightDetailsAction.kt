/*
 * Closed set of actions the light details screen can send; Dismiss is the only one.
 */
package com.rensabex.talsania.ui.light.details

sealed class LightDetailsAction {
  object Dismiss : LightDetailsAction()
}
