package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.RadioOptionBinding
import app.extensions2.layoutInflater
import app.model2.Selectable
import com.rensabex.talsania.ui.lists.RecyclerListAdapter

/**
 * The firmware versions of the gateway batch update, one radio row each: the row shows the version
 * text and is checked when the version is the selected one; a change of its check reports the
 * version and whether it is now checked.
 */
class FwVersionsAdapter(
    private val onCheckedChanged: (String, Boolean) -> Unit
) : RecyclerListAdapter<Selectable<String>, FwVersionsAdapter.FwVersionViewHolder>(
    areItemsTheSame = { lhs, rhs -> lhs.item == rhs.item },
    areContentsTheSame = { lhs, rhs -> lhs.item == rhs.item && lhs.isSelected == rhs.isSelected }
) {

    fun submitList(versions: List<Selectable<String>>) {
        items = versions
    }

    inner class FwVersionViewHolder(
        private val binding: RadioOptionBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(version: Selectable<String>) = with(binding.radioButton) {
            setOnCheckedChangeListener(null)
            text = version.item
            isChecked = version.isSelected
            setOnCheckedChangeListener { _, checked -> onCheckedChanged(version.item, checked) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FwVersionViewHolder(RadioOptionBinding.inflate(parent.layoutInflater, parent, false))

    override fun onBindViewHolder(holder: FwVersionViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size
}
