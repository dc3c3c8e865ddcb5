/*
 * Forwards show and hide loading calls to a LoadingDelegate and ties the delegate's release to the
 * activity's lifecycle, so release is called once the activity reaches ON_DESTROY.
 */
package com.rensabex.talsania.ui.common.loading

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class InActivityContentLoading(
    activity: AppCompatActivity,
    private val delegate: LoadingDelegate
) : ContentLoading {

    /**
     * Kept in a field so the same observer instance is both removed and added in init, and later
     * receives the destroy event.
     */
    private val lifecycleObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onViewDestroy() {
            delegate.release()
        }
    }

    init {
        // Remove first so the observer is never registered twice
        activity.lifecycle.removeObserver(lifecycleObserver)
        activity.lifecycle.addObserver(lifecycleObserver)
    }

    override fun showLoading() {
        delegate.showLoading()
    }

    override fun hideLoading() {
        delegate.hideLoading()
    }
}
