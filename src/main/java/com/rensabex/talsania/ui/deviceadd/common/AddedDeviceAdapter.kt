/*
 * RecyclerView adapter for selectable devices that binds each device's name, selection state and
 * remove controls into an item_device_commissioning row. Row taps and remove taps pass the device
 * to the onClick and onRemoveClick callbacks. Rows count as the same item when the wrapped devices
 * share an id. Their content counts as unchanged only when the Selectable wrappers are equal, so a
 * change in selection alone still rebinds the row.
 */
package com.rensabex.talsania.ui.deviceadd.common

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rensabex.talsania.R
import com.rensabex.talsania.ext.inflate
import com.rensabex.talsania.ui.lists.RecyclerListAdapter
import com.rensabex.talsania.ui.models.DeviceModel
import app.model2.Selectable

class AddedDeviceAdapter<T : DeviceModel<*>>(
    private val onClick: (T) -> Unit,
    private val onRemoveClick: (T) -> Unit
) :
    RecyclerListAdapter<Selectable<T>, AddedDeviceAdapter<T>.DeviceViewHolder>(
        itemSameComparison = { i1, i2 -> i1.item.id == i2.item.id },
        contentSameComparison = { i1, i2 -> i1 == i2 }
    ) {
    inner class DeviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Listeners are reassigned on every bind, so a recycled row always reports the device it
         * currently shows.
         */
        fun bind(item: Selectable<T>) {
            val aDevice = item.item
            itemView.findViewById<TextView>(R.id.lblDeviceName).text = aDevice.name
            // The selected state on the info container lets the layout's state-based drawables
            // highlight the chosen device.
            itemView.findViewById<LinearLayout>(R.id.containerDeviceInfo).isSelected = item.isSelected
            // The remove button and its container are shown or hidden together: for example, a
            // device with isRemovable false shows neither and takes up no space.
            itemView.findViewById<TextView>(R.id.btnDeviceRemove).visibility =
                if (aDevice.isRemovable) View.VISIBLE else View.GONE
            itemView.findViewById<FrameLayout>(R.id.buttonContainer).visibility =
                if (aDevice.isRemovable) View.VISIBLE else View.GONE

            itemView.findViewById<TextView>(R.id.btnDeviceRemove).setOnClickListener {
                onRemoveClick(aDevice)
            }
            itemView.setOnClickListener {
                onClick(aDevice)
            }
        }
    }

    override fun getItemCount(): Int =
        items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder =
        DeviceViewHolder(parent.inflate(R.layout.item_device_commissioning, false))

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
