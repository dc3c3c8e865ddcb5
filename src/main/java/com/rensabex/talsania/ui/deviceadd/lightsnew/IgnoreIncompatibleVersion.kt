/*
 * A handler for IncompatibleIaReadyVersionException with an empty body, so passing one to it has
 * no effect.
 */
package com.rensabex.talsania.ui.deviceadd.lightsnew

import com.rensabex.talsania.sdk.utils.IncompatibleIaReadyVersionException

object IgnoreIncompatibleVersion : (IncompatibleIaReadyVersionException) -> Unit {
    override fun invoke(exception: IncompatibleIaReadyVersionException) {
    }
}
