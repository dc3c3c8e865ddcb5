package com.rensabex.talsania.ui.common.loading

/** A screen's content loading indicator, shown and hidden (InActivityContentLoading, InFragmentContentLoading). */
interface ContentLoading {
    fun showLoading()

    fun hideLoading()
}
