/*
 * Binds Light items to item_device rows, showing each name, a brightness percentage and an on/off
 * toggle whose user changes are passed to onToggleStateChange. Item identity and content checks
 * come from the shared comparator helpers given to RecyclerListAdapter. The default callback
 * ignores toggles.
 */
package com.rensabex.talsania.ui.lists

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rensabex.talsania.R
import com.rensabex.talsania.ext.inflate
import com.rensabex.talsania.ui.common.contentsComparator
import com.rensabex.talsania.ui.common.itemsComparator
import com.rensabex.talsania.ui.models.Light
import kotlinx.android.synthetic.main.item_device.view.*

class DeviceAdapter(
    private val onToggleStateChange: (Light, Boolean) -> Unit = { _, _ -> }
) : RecyclerListAdapter<Light, DeviceAdapter.DeviceViewHolder>(
    areItemsTheSame = itemsComparator(),
    areContentsTheSame = contentsComparator()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        return DeviceViewHolder(parent.inflate(R.layout.item_device, false))
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class DeviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(light: Light) {
            with(itemView) {
                lblDeviceName.text = light.name
                // A null brightness shows "-"; otherwise the value is truncated by toInt, so 57.9
                // is shown as 57 in the percentage string.
                lblBrightnessLevel.text = light.brightness?.let {
                    context.getString(
                        R.string.percentage,
                        it.toInt().toString()
                    )
                } ?: "-"
                toggleDevice.apply {
                    // Clearing the listener first stops the programmatic isChecked below from
                    // firing the callback left by a recycled row's previous light.
                    setOnCheckedChangeListener(null)
                    // A null isOn is shown as off.
                    isChecked = light.isOn ?: false
                    // Installed after the state is set, so only user changes report, carrying the
                    // light bound now.
                    setOnCheckedChangeListener { _, checked ->
                        onToggleStateChange(light, checked)
                    }
                }
            }
        }
    }
}
