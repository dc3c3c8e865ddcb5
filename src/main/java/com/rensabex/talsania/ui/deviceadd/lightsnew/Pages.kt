/*
 * Two page kinds. ALL lists them in declaration order, and getAll returns that same list.
 */
package com.rensabex.talsania.ui.deviceadd.lightsnew

internal enum class Pages {
    SEARCH, ADDED;

    companion object {
        val ALL = listOf(SEARCH, ADDED)
        fun getAll(): List<Pages> = ALL
    }
}
