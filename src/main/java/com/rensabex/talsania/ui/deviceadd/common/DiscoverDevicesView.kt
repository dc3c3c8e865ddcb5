/*
 * Shows the lights discovered nearby, with header, summary and footer panels around the list.
 * While the view is attached it observes DeviceListState. Each render sets panel visibility from
 * whether the list is empty and whether a refresh is running, and rearms a main-thread timeout
 * that switches to the footer if the list stays empty. A tap on a device goes through one of five
 * DeviceDelegate callbacks, and each one posts a different DeviceAddItem to liveEvent. Detaching
 * destroys the observing owner and drops the pending timeout.
 */
package com.rensabex.talsania.ui.deviceadd.common

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DefaultItemAnimator
import com.rensabex.talsania.ui.models.BannerType
import app.resources.ColorIds
import app.binding.FolderListBinding
import app.model2.Commissionable
import app.model2.DeviceListItem
import app.model2.Selectable
import app.model3.Compatibility
import app.devicelist.ui.BannerDelegate
import app.devicelist.ui.DeviceDelegate
import app.devicelist.ui.DeviceListState
import app.ui.slider.AttachedLifecycleOwner
import app.extensions2.layoutInflater
import lists.SpacingItemDecoration
import com.rensabex.talsania.ui.lists.CompoundRecyclerListAdapter as CompositeViewTypeProvider

class DiscoverDevicesView(
    context: Context,
    private val liveData: LiveData<DeviceListState>,
    private val liveEvent: MutableLiveData<DeviceAddItem>
) : FrameLayout(context) {
    private var attachTracker = AttachedLifecycleOwner()
    private val adapter = DiscoveryDeviceViewAdapter(
            CompositeViewTypeProvider(
                    DeviceDelegate(
                            { liveEvent.value = DeviceAddItem.CompatibleLight(it) },
                            { liveEvent.value = DeviceAddItem.ActiveLight(it) },
                            { liveEvent.value = DeviceAddItem.BlockedLight(it) },
                            { liveEvent.value = DeviceAddItem.UnavailableLight(it) },
                            { liveEvent.value = DeviceAddItem.PendingLight(it) }
                    ),
                    BannerDelegate()
            )
    )
    /**
     * The handler is bound to the main looper, so the timeout runnable touches views on the UI
     * thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    private val binding = FolderListBinding.inflate(layoutInflater, this, true)

    // Shows the footer once the list has stayed empty for the timeout
    private val emptyStateTimeout = Runnable {
        // If the view has left the window by the time the runnable fires, the check leaves the
        // views unchanged.
        if (isAttachedToWindow) {
            binding.list.visibility = View.INVISIBLE
            binding.summary.root.visibility = View.INVISIBLE
            binding.header.root.visibility = View.INVISIBLE
            binding.footer.root.visibility = View.VISIBLE
        }
    }


    /**
     * Returns the result of post, which is true when the list update was queued.
     */
    private fun render(state: DeviceListState): Boolean {
        val devices = state.devices

        binding.list.visibility =
            if (devices.isEmpty() || state.isRefreshInProgress) View.INVISIBLE else View.VISIBLE

        // Each render first cancels any pending timeout. As a result, only the latest empty state
        // arms one, and a non-empty state leaves none pending.
        handler.removeCallbacks(emptyStateTimeout)

        binding.summary.root.visibility =
                if (!state.isRefreshInProgress) View.INVISIBLE else View.VISIBLE
        binding.footer.root.visibility = View.INVISIBLE

        // For example, an empty list with no refresh shows only the header and arms the timeout.
        // After timeoutMillis() the footer replaces it. An empty list during a refresh shows the
        // summary instead, and it also arms the timeout.
        if (devices.isEmpty()) {
            binding.header.root.visibility =
                if (state.isRefreshInProgress) View.INVISIBLE else View.VISIBLE
            handler.postDelayed(
                emptyStateTimeout, timeoutMillis()
            )
        } else {
            binding.header.root.visibility = View.INVISIBLE
        }

        return post { adapter.items = buildListItems(devices, state.compatibilityMatrices) }
    }

    private fun buildListItems(
        list: List<Selectable<Commissionable>>,
        compatibilityMatrices: Set<Compatibility>
    ): List<DeviceListItem> {
        // For example, a set holding an Incompatible entry with hybridWithZgpSensor true gives the
        // hybrid warning banner. Incompatible entries that all lack that flag give the
        // compatible-firmware warning. A set with no Incompatible entry gives no banner.
        val hasIncompatibleDevices =
            compatibilityMatrices.any { compatibility -> compatibility is Compatibility.Incompatible }

        val banner = if (hasIncompatibleDevices) {
            val hasHybridFixtures = compatibilityMatrices.any {
                it is Compatibility.Incompatible && it.hybridWithZgpSensor
            }
            DeviceListItem.BannerItem(
                if (hasHybridFixtures) BannerType.GROUP_WITH_SENSOR_BLOCK_HYBRID_WARNING
                else BannerType.ADD_ONLY_COMPATIBLE_FIRMWARE_LIGHTS_WARNING
            )
        } else {
            null
        }
        return listOfNotNull(
            banner
        ).plus(list.map { DeviceListItem.DiscoveredDevice(it) })
    }

    init {
        binding.list.apply {
            setHasFixedSize(true)
            addItemDecoration(SpacingItemDecoration(context.resources.getDimensionPixelSize(ColorIds.colorSlotUpC)))
            adapter = this@DiscoverDevicesView.adapter

            val animator = DefaultItemAnimator()
            animator.supportsChangeAnimations = false
            itemAnimator = animator
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A destroyed owner cannot start again, so each attach observes through a new one.
        attachTracker = AttachedLifecycleOwner()
        attachTracker.start()
        liveData.observe(attachTracker) { render(it) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attachTracker.destroy()
        // Passing null removes every pending runnable and message on this handler, including the
        // empty-state timeout.
        handler.removeCallbacksAndMessages(null)
    }

}
