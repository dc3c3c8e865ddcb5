package com.rensabex.talsania.ui.common.loading

/** What shows a screen's loading indicator; released once the screen's view is destroyed. */
interface LoadingDelegate {
    fun showLoading()

    fun hideLoading()

    fun release()
}
