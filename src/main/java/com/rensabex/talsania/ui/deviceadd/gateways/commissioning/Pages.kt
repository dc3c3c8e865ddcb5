/*
 * Holds the pager's two pages; getAll order sets each page's index.
 */
package com.rensabex.talsania.ui.deviceadd.gateways.commissioning

enum class Pages {
    SEARCH,
    ADDED;

    companion object {
        private val ALL = listOf(
                SEARCH,
                ADDED
        )

        fun getAll() = ALL
    }
}
