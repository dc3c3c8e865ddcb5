/*
 * A sealed wrapper whose Value case carries a single Switch2.
 */
package ui.state

import app.model2.Switch2

sealed class Wrapper {
    class Value(val switch: Switch2) : Wrapper()
}
