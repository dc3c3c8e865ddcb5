/*
 * Two-case sealed state, each case carrying a SolnoTix2 value.
 */
package app.daylight3

import app.model2.SolnoTix2

sealed class DaylightState {
    class Active(val solnoTix: SolnoTix2) : DaylightState()
    class Inactive(val solnoTix: SolnoTix2) : DaylightState()
}
