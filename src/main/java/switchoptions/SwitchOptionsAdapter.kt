/*
 * Binds Wrapper items into rows inflated from ItemTwoIconBinding, each labelled for removal and
 * wired to hand its item to onClick.
 */
package switchoptions

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemTwoIconBinding
import app.extensions2.layoutInflater
import com.rensabex.talsania.R
import com.rensabex.talsania.ui.lists.RecyclerListAdapter
import ui.state.Wrapper

/**
 * The switch options sheet of the group details, one row an option: the switch's removal
 * (Wrapper.Value). A tap reports the row's option.
 */
internal class SwitchOptionsAdapter(
    private val onClick: (Wrapper) -> Unit
) : RecyclerListAdapter<Any?, SwitchOptionsAdapter.OptionViewHolder>() {

    inner class OptionViewHolder(private val binding: ItemTwoIconBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(option: Wrapper) {
            // As an expression this when must be exhaustive, so every row gets labelRemove; a new
            // Wrapper subtype needs its own branch here.
            binding.textOne.setText(
                when (option) {
                    is Wrapper.Value -> R.string.labelRemove
                }
            )
            // Setting the listener on every bind keeps a recycled row from reporting its previous
            // item.
            binding.root.setOnClickListener { onClick(option) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OptionViewHolder(ItemTwoIconBinding.inflate(parent.layoutInflater, parent, false))

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        // items holds Any?, so an item that is not a Wrapper throws ClassCastException here.
        holder.bind(items[position] as Wrapper)
    }

    override fun getItemCount() = items.size
}
