/*
 * Shows the devices already added during setup as a list, or one of two placeholder panels when
 * there are none. While the view is attached it observes the given LiveData, and each state it
 * receives is rendered by setting panel visibility and posting a rebuilt item list to the adapter.
 * A tap on an item's identify or remove control becomes an Identify or Remove event, written to
 * the shared events LiveData. When any device failed to configure, a warning banner comes first in
 * the list.
 */
package com.rensabex.talsania.ui.deviceadd.common

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DefaultItemAnimator
import com.rensabex.talsania.ui.models.BannerType
import com.rensabex.talsania.ui.models.ConfigurationStatus
import app.resources.ColorIds
import app.model2.ConfigurationItem
import app.model2.DeviceListItem
import app.model2.Selectable
import app.binding.RecyclerPanelBinding
import app.extensions2.layoutInflater
import app.ui.slider.AttachedLifecycleOwner
import app.devicelist.ui.AddedDeviceDelegate
import app.devicelist.ui.AddedState
import app.devicelist.ui.BannerDelegate
import lists.SpacingItemDecoration
import com.rensabex.talsania.ui.lists.CompoundRecyclerListAdapter as CompositeViewTypeProvider

class AddedDevicesView<T : ConfigurationItem<*>>(
    context: Context,
    private val liveData: LiveData<AddedState>,
    private val events: MutableLiveData<AddedDeviceEvent<T>>
) : FrameLayout(context) {

    /**
     * A var, because each attach to a window replaces it with a fresh owner.
     */
    private var attachTracker = AttachedLifecycleOwner()

    /**
     * The two callbacks cast the delegate's item back to T, so listeners on events receive the
     * caller's own item type.
     */
    private val adapter = DiscoveryDeviceViewAdapter(
            CompositeViewTypeProvider(
                    AddedDeviceDelegate(
                            { events.value = AddedDeviceEvent.Identify(it as T) },
                            { events.value = AddedDeviceEvent.Remove(it as T) }
                    ),
                    BannerDelegate()
            )
    )

    private val binding = RecyclerPanelBinding.inflate(context.layoutInflater, this, true)

    init {
        binding.list.apply {
            setHasFixedSize(true)
            addItemDecoration(SpacingItemDecoration(context.resources.getDimensionPixelSize(ColorIds.colorSlotUpC)))
            adapter = this@AddedDevicesView.adapter

            val animator = DefaultItemAnimator()
            // With change animations off, an item whose contents change is rebound in place
            // instead of cross-faded.
            animator.supportsChangeAnimations = false
            itemAnimator = animator
        }
    }

    private fun render(state: AddedState) {
        // When the list is empty, only one placeholder shows: the footer if torchable devices are
        // nearby, the item panel if not. For example, an empty list with hasTorchableDevicesNearby
        // true shows the footer and hides both the item panel and the list.
        if (state.lights.isEmpty()) {
            binding.itemBinding.root.visibility =
                if (state.hasTorchableDevicesNearby) View.INVISIBLE else View.VISIBLE
            binding.footerBinding.root.visibility =
                if (state.hasTorchableDevicesNearby) View.VISIBLE else View.INVISIBLE
            binding.list.visibility = View.INVISIBLE
        } else {
            binding.itemBinding.root.visibility = View.INVISIBLE
            binding.footerBinding.root.visibility = View.INVISIBLE
            binding.list.visibility = View.VISIBLE
        }
        // Posting defers the adapter update to the view's message queue, so it runs after the
        // visibility changes above.
        post { adapter.items = buildItems(state.lights) }
    }

    private fun buildItems(list: List<Selectable<ConfigurationItem<*>>>): List<DeviceListItem> {
        // The destructuring takes the first component of each Selectable, which is the wrapped
        // configuration item.
        val hasConfigurationFailure = list.any { (device) ->
            device.configurationStatus == ConfigurationStatus.FAILED_TO_CONFIGURE
        }
        val banner =
                if (hasConfigurationFailure) DeviceListItem.BannerItem(BannerType.FAILED_TO_APPLY_CONFIGURATION_WARNING) else null

        // For example, three devices where one has FAILED_TO_CONFIGURE give four entries: the
        // banner, then three AddedDevice items in input order.
        return listOfNotNull(
                banner
        ).plus(list.map { DeviceListItem.AddedDevice(it) })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A destroyed owner cannot start again, so each attach observes through a new one.
        attachTracker = AttachedLifecycleOwner()
        attachTracker.start()
        liveData.observe(attachTracker) { render(it) }
    }

    override fun onDetachedFromWindow() {
        // Destroying the owner here stops the observer before the view leaves the window.
        attachTracker.destroy()
        super.onDetachedFromWindow()
    }


}
