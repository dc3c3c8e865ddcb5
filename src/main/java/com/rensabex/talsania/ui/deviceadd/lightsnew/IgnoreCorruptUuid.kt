/*
 * A handler for CorruptUuidException whose body is empty, so such exceptions are dropped.
 */
package com.rensabex.talsania.ui.deviceadd.lightsnew

import com.rensabex.talsania.core.data.CorruptUuidException

object IgnoreCorruptUuid : (CorruptUuidException) -> Unit {
    override fun invoke(exception: CorruptUuidException) {
    }
}
