/*
 * Shows the zones as rows that each carry a check icon, visible only on the selected zone. A tap
 * reports the row's zone and the opposite of its shown selection to onZoneChecked. The row does
 * not change its own check; the check only moves when setZones is given new items.
 */
package zoneselection

import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import app.extensions2.layoutInflater
import app.model2.Selectable
import app.model2.ZoneSummary
import com.rensabex.talsania.R
import com.rensabex.talsania.databinding.ImageTextBinding
import com.rensabex.talsania.ui.lists.RecyclerListAdapter

/**
 * The zones a device can go to, one row each with its name, the chosen one checked; a tap checks
 * the row's zone.
 */
class ZoneSelectionAdapter(
    private val onZoneChecked: (ZoneSummary, Boolean) -> Unit
) : RecyclerListAdapter<Selectable<ZoneSummary>, ZoneSelectionAdapter.ZoneViewHolder>(
    areItemsTheSame = { lhs, rhs -> lhs.item.id == rhs.item.id },
    areContentsTheSame = { lhs, rhs -> lhs == rhs }
) {

    // Replaces the whole list. The comparators given to the base class match rows by zone id and
    // count a row as changed when its Selectable is not equal to the old one.
    fun setZones(zones: List<Selectable<ZoneSummary>>) {
        items = zones
    }

    inner class ZoneViewHolder(private val binding: ImageTextBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(zone: Selectable<ZoneSummary>) = with(binding) {
            text.text = zone.item.name
            basicItemEndIcon.isGone = !zone.isSelected
            // The click uses the item from the last bind, so a checked row reports false and an
            // unchecked one reports true.
            root.setOnClickListener { onZoneChecked(zone.item, !zone.isSelected) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZoneViewHolder =
        ZoneViewHolder(ImageTextBinding.inflate(parent.layoutInflater, parent, false).apply {
            // The check image is set once per holder when it is created; bind only shows or hides
            // it.
            basicItemEndIcon.setImageResource(R.drawable.ic_baseline_check_24)
        })

    override fun onBindViewHolder(holder: ZoneViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount() = items.size
}
