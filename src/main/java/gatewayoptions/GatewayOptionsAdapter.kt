package gatewayoptions

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemTwoIconBinding
import app.extensions2.layoutInflater
import com.rensabex.talsania.R
import com.rensabex.talsania.ui.lists.RecyclerListAdapter
import routing.Route

/**
 * The gateway options sheet of the group details, one row an option: the batch firmware update of
 * the group's gateways (Route.Delay, carrying the group's id) and the gateway's removal
 * (Route.GatewayRoute). A tap reports the row's option.
 */
internal class GatewayOptionsAdapter(
    private val onClick: (Route) -> Unit
) : RecyclerListAdapter<Any?, GatewayOptionsAdapter.OptionViewHolder>() {

    inner class OptionViewHolder(private val binding: ItemTwoIconBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(option: Route) {
            binding.textOne.setText(
                when (option) {
                    is Route.Delay -> R.string.update_gateways
                    is Route.GatewayRoute -> R.string.labelRemove
                }
            )
            binding.root.setOnClickListener { onClick(option) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OptionViewHolder(ItemTwoIconBinding.inflate(parent.layoutInflater, parent, false))

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        holder.bind(items[position] as Route)
    }

    override fun getItemCount() = items.size
}
