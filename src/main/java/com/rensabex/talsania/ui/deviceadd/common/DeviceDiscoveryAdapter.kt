/*
 * Renders discovered devices as rows whose action buttons and status icon follow each device's
 * Status, and passes taps back through five caller-supplied callbacks. The base list adapter
 * treats two rows as the same item when their device ids match, and rebinds a row only when the
 * whole Selectable differs by equality. onCreateViewHolder inflates a row, and onBindViewHolder
 * hands that position's Selectable wrapper to DeviceViewHolder.bind.
 */
package com.rensabex.talsania.ui.deviceadd.common

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rensabex.talsania.R
import com.rensabex.talsania.ext.inflate
import com.rensabex.talsania.ui.lists.RecyclerListAdapter
import com.rensabex.talsania.ui.models.DeviceWithStatus
import com.rensabex.talsania.ui.models.Identifiable
import com.rensabex.talsania.ui.models.Named
import com.rensabex.talsania.ui.models.Selectable
import com.rensabex.talsania.ui.models.Status
import kotlinx.android.synthetic.main.item_device_commissioning.view.*

// Adapter used for showing discovered devices
class DeviceDiscoveryAdapter<T>(
    private val onClick: (DeviceWithStatus<T, Status>) -> Unit,
    private val onAdd: (DeviceWithStatus<T, Status>) -> Unit,
    private val onCancel: (DeviceWithStatus<T, Status>) -> Unit,
    private val onRetry: (DeviceWithStatus<T, Status>) -> Unit,
    private val onRemove: (DeviceWithStatus<T, Status>) -> Unit
) :
    RecyclerListAdapter<Selectable<DeviceWithStatus<T, Status>>, DeviceDiscoveryAdapter<T>.DeviceViewHolder>(
        itemsSameFun = { d1, d2 -> d1.item.device.id == d2.item.device.id },
        contentsSameFun = { d1, d2 -> d1 == d2 }
    ) where T : Identifiable<*>, T : Named {

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        // Position stays within currentList because getItemCount reports currentList.size.
        val currentDevice = currentList[position]
        holder.bind(currentDevice)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val view = parent.inflate(R.layout.item_device_commissioning, false)
        return DeviceViewHolder(view)
    }

    override fun getItemCount(): Int = currentList.size

    inner class DeviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Row views are recycled. bind therefore first sets every button to INVISIBLE and the
         * status icon to GONE, then reveals only what the current status needs. Without this
         * reset, buttons left over from the row's previous device would stay visible. Listeners
         * are set again on every bind so that each lambda captures this row's item rather than an
         * earlier one.
         */
        fun bind(selectable: Selectable<DeviceWithStatus<T, Status>>) {
            val item = selectable.item
            itemView.btnDeviceRemove.visibility = View.INVISIBLE
            itemView.btnDeviceRemove.setOnClickListener { onRemove(item) }
            itemView.btnDeviceAdd.visibility = View.INVISIBLE
            itemView.btnDeviceAdd.setOnClickListener { onAdd(item) }
            itemView.btnDeviceCancel.visibility = View.INVISIBLE
            itemView.btnDeviceCancel.setOnClickListener { onCancel(item) }
            itemView.btnDeviceRetry.visibility = View.INVISIBLE
            itemView.btnDeviceRetry.setOnClickListener { onRetry(item) }

            itemView.setOnClickListener { onClick(item) }

            itemView.imgStatus.visibility = View.GONE

            // Selection is carried by the container's selected state rather than by a separate
            // view.
            itemView.containerDeviceInfo.isSelected = selectable.isSelected

            when (item.status) {
                Status.ATTACHED -> {
                    itemView.btnDeviceRemove.visibility = View.VISIBLE
                    // Enabled is set back to true here because a REMOVING row disables this
                    // button, and a recycled view would otherwise keep it disabled.
                    itemView.btnDeviceRemove.isEnabled = true
                }
                Status.DETACHED -> {
                    itemView.btnDeviceAdd.visibility = View.VISIBLE
                }
                // ATTACHING and WAITING both offer Cancel and differ only in the icon: a spinner
                // versus a queue image.
                Status.ATTACHING -> {
                    itemView.imgStatus.setImageResource(R.drawable.ic_spinner_rotate)
                    itemView.imgStatus.visibility = View.VISIBLE
                    itemView.btnDeviceCancel.visibility = View.VISIBLE
                }
                Status.WAITING -> {
                    itemView.imgStatus.setImageResource(R.drawable.ic_queue_24_dark)
                    itemView.imgStatus.visibility = View.VISIBLE
                    itemView.btnDeviceCancel.visibility = View.VISIBLE
                }
                // An ERROR row shows the alert icon and offers Retry instead of Add.
                Status.ERROR -> {
                    itemView.imgStatus.setImageResource(R.drawable.ic_alert_24_dark)
                    itemView.imgStatus.visibility = View.VISIBLE
                    itemView.btnDeviceRetry.visibility = View.VISIBLE
                }
                Status.REMOVING -> {
                    itemView.imgStatus.setImageResource(R.drawable.ic_spinner_rotate)
                    itemView.imgStatus.visibility = View.VISIBLE
                    // REMOVING keeps the Remove button visible but disabled next to the spinner,
                    // so taps on it do nothing until the status changes.
                    itemView.btnDeviceRemove.visibility = View.VISIBLE
                    itemView.btnDeviceRemove.isEnabled = false
                }
            }

            // The name is set after the status handling and applies to every status alike.
            itemView.lblDeviceName.text = item.device.name
        }
    }
}
