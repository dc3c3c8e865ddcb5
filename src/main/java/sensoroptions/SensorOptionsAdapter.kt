/*
 * Binds SensorOption items into rows inflated from ItemTwoIconBinding, each labelled by the
 * option's kind and wired to hand that option to onClick.
 */
package sensoroptions

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemTwoIconBinding
import app.extensions2.layoutInflater
import com.rensabex.talsania.R
import com.rensabex.talsania.ui.lists.RecyclerListAdapter
import sensor.SensorOption

/**
 * The sensor options sheet of the group details, one row an option: the sensor's details
 * (SensorOption.SensorSelect) and its removal (SensorOption.SensorRemove). A tap reports the row's
 * option.
 */
internal class SensorOptionsAdapter(
    private val onClick: (SensorOption) -> Unit
) : RecyclerListAdapter<Any?, SensorOptionsAdapter.OptionViewHolder>() {

    inner class OptionViewHolder(private val binding: ItemTwoIconBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(option: SensorOption) {
            // The when is exhaustive over the sealed class, so a new subclass will not compile
            // until it gets a label.
            binding.textOne.setText(
                when (option) {
                    is SensorOption.SensorSelect -> R.string.labelDetails
                    is SensorOption.SensorRemove -> R.string.labelRemove
                }
            )
            // Each bind replaces the listener, so a recycled row reports its current option, not a
            // stale one.
            binding.root.setOnClickListener { onClick(option) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OptionViewHolder(ItemTwoIconBinding.inflate(parent.layoutInflater, parent, false))

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        // items holds Any?, so a non-SensorOption item throws ClassCastException here.
        holder.bind(items[position] as SensorOption)
    }

    override fun getItemCount() = items.size
}
