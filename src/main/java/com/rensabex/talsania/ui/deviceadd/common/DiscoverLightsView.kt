/*
 * Shows device discovery as a list plus three empty-state panels, driven by DiscoveryState values
 * from liveData. Row taps are turned into DiscoverEvent values and pushed straight into liveEvent.
 * The liveData observer is registered once through subscriptionHolder, which is subscribed on
 * attach and unsubscribed on detach. A main-thread handler holds a delayed switch to the
 * no-devices panel.
 */
package com.rensabex.talsania.ui.deviceadd.common

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import com.rensabex.talsania.R
import com.rensabex.talsania.arch.ObserverAdapter
import com.rensabex.talsania.ext.inflate
import com.rensabex.talsania.ext.setVisible
import com.rensabex.talsania.ui.common.SubscriptionHolder
import com.rensabex.talsania.ui.lists.SpacingItemDecoration
import com.rensabex.talsania.ui.models.Identifiable
import com.rensabex.talsania.ui.models.Named
import kotlinx.android.synthetic.main.view_light_discovery.view.*

class DiscoverLightsView<T>(
    context: Context,
    private val liveData: LiveData<DiscoveryState<T>>,
    private val liveEvent: Observer<DiscoverEvent<T>>,
) : FrameLayout(context) where T : Identifiable<*>, T : Named {

    private val subscriptionHolder = SubscriptionHolder()
    private lateinit var adapter: DeviceDiscoveryAdapter<T>
    // The handler runs on the main looper, so the delayed runnable changes views on the UI thread.
    // All of its pending work is cleared on detach.
    private val handler = Handler(Looper.getMainLooper())

    init {
        inflate(R.layout.view_light_discovery, true)
        setupView()
    }

    private fun setupView() {
        list.setHasFixedSize(true)
        adapter = DeviceDiscoveryAdapter(
            { event -> liveEvent.onChanged(DiscoverEvent.Click(event)) },
            { event -> liveEvent.onChanged(DiscoverEvent.Add(event)) },
            { event -> liveEvent.onChanged(DiscoverEvent.Cancel(event)) },
            { event -> liveEvent.onChanged(DiscoverEvent.Retry(event)) },
            { event -> liveEvent.onChanged(DiscoverEvent.Remove(event)) },
        )
        list.adapter = adapter
        // item animator without change animations
        val animator = DefaultItemAnimator().apply {
            setSupportsChangeAnimations(false)
        }
        list.itemAnimator = animator

        val spacing = list.context.resources.getDimensionPixelSize(R.dimen.vertical_spacing_3x)
        list.addItemDecoration(
                SpacingItemDecoration(spacing)
        )

        // shows the "no devices" state once discovery found nothing for a while
        val hideEmptyStatesRunnable = Runnable {
            // If the view was detached before the delay ended, the runnable leaves the panels
            // untouched.
            if (isAttachedToWindow) {
                list.visibility = View.GONE
                emptyStateCommissioningDiscovery.visibility = View.GONE
                emptyStateStarting.visibility = View.GONE
                emptyStateNoDevices.visibility = View.VISIBLE
            }
        }

        liveData.observe(subscriptionHolder, ObserverAdapter { state, _ ->
            val items = state.devices
            with(list) {
                setVisible()
                // The list appears only when there are devices and no scan is running. While
                // scanning, found devices stay hidden and emptyStateStarting is shown instead.
                visibility = if (items.isNotEmpty() && !state.isScanning) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            // The same runnable instance is removed before each update. As a result, every empty
            // state restarts the delay and any non-empty state cancels it. For example, if an
            // empty state arrives and devices follow before the delay ends, the no-devices panel
            // never appears.
            handler.removeCallbacks(hideEmptyStatesRunnable)
            if (items.isNotEmpty()) {
                emptyStateCommissioningDiscovery.visibility = View.GONE
                emptyStateStarting.visibility =
                    if (state.isScanning) View.VISIBLE else View.GONE
                emptyStateNoDevices.visibility = View.GONE
            } else {
                emptyStateCommissioningDiscovery.visibility = View.VISIBLE
                emptyStateStarting.visibility = View.GONE
                emptyStateNoDevices.visibility = View.GONE
                handler.postDelayed(hideEmptyStatesRunnable, DiscoveryDelays.emptyStateDelay())
            }
            // The list is submitted even when it is hidden, so the rows are current once it is
            // shown.
            adapter.submitList(items)
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        subscriptionHolder.subscribe()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        subscriptionHolder.unsubscribe()
        // Removing every pending message keeps the no-devices runnable from firing after the view
        // leaves the window.
        handler.removeCallbacksAndMessages(null)
    }
}
