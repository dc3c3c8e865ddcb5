/*
 * Shows selectable language rows in a RecyclerView, each row being a Selectable wrapper around a
 * LanguageSelectionItem. onCreateViewHolder inflates a row and sets its check icon once, and bind
 * then fills in the label and shows that icon only for the selected entry. A tapped row's item
 * goes to the onLanguageSelected callback given by the owner.
 */
package com.rensabex.talsania.ui.settings.language

import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import bindings.getString
import com.rensabex.talsania.R
import com.rensabex.talsania.databinding.ImageTextBinding
import com.rensabex.talsania.ui.lists.RecyclerListAdapter
import com.rensabex.talsania.ui.models.LanguageSelectionItem
import app.model2.Selectable
import app.extensions2.layoutInflater

/**
 * Rows count as the same when the wrapped items have the same id, and their contents match when
 * the whole Selectable wrappers are equal under ==.
 */
class LanguageListAdapter(
    val onLanguageSelected: (LanguageSelectionItem) -> Unit
) : RecyclerListAdapter<Selectable<LanguageSelectionItem>, LanguageListAdapter.LanguageViewHolder>(
    areItemsTheSame = { lhs, rhs -> lhs.item.id == rhs.item.id },
    areContentsTheSame = { lhs, rhs -> lhs == rhs }
) {

    inner class LanguageViewHolder(
        private val binding: ImageTextBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Selectable<LanguageSelectionItem>) = with(binding) {
            // A locale entry shows its own name. For French, getDisplayName gives "français",
            // which is shown as "Français". The default entry shows a string resource instead.
            text.text = when (val locale = item.item) {
                is LanguageSelectionItem.LanguageLocale -> {
                    // The language name is shown in its own locale, starting with a capital letter
                    val displayLocale = locale.language.locale
                    displayLocale.getDisplayName(displayLocale).replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(displayLocale) else it.toString()
                    }
                }
                LanguageSelectionItem.DefaultLocale -> getString(R.string.language_default_language)
            }
            // The check image was set at creation, so only its visibility changes here.
            basicItemEndIcon.isGone = !item.isSelected
            // The listener is set again on each bind, so a recycled holder reports the item it
            // shows now.
            root.setOnClickListener {
                onLanguageSelected(item.item)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LanguageViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val binding = ImageTextBinding.inflate(parent.layoutInflater, parent, false).apply {
            basicItemEndIcon.setImageResource(R.drawable.ic_baseline_check_24)
        }
        return LanguageViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: LanguageViewHolder,
        position: Int
    ) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size
}
