/*
 * Forwards show and hide loading calls to a LoadingDelegate and releases the delegate when the
 * fragment's view lifecycle reaches ON_DESTROY, which is the view's destruction rather than the
 * fragment's.
 */
package com.rensabex.talsania.ui.common.loading

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class InFragmentContentLoading(
    fragment: Fragment,
    private val delegate: LoadingDelegate
) : ContentLoading {

    private val lifecycleObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onViewDestroy() {
            delegate.release()
        }
    }

    /**
     * viewLifecycleOwner throws while the fragment has no view, so this object must be built
     * between the fragment's view creation and its view destruction.
     */
    init {
        // Remove first so the observer is never registered twice
        fragment.viewLifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        fragment.viewLifecycleOwner.lifecycle.addObserver(lifecycleObserver)
    }

    override fun showLoading() {
        delegate.showLoading()
    }

    override fun hideLoading() {
        delegate.hideLoading()
    }
}
